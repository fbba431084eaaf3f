/*
 * Robolectric tests of the account screens backed by the Bmob user API: register, login, profile,
 * password change and VIP purchase. The tap helper types into fields, clicks and idles the main
 * looper, then returns the latest tip, so each validation rule is checked by the message it shows.
 * Other helpers sign up a user or write vipDeadline and vipType on the current user, and a freshly
 * started UserActivity is then read to see how the membership is shown. PayService's paying flag
 * decides whether a purchase goes through and is reset after each test.
 */
package com.gd.logo.loginAndVip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.gd.logo.R;
import com.gd.logo.Tips;
import com.gd.logo.activty.PrivacyActivity;
import com.pay.PayService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * One day in milliseconds, 86,400,000; the L suffix makes the multiplication long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @After
    public void unpaid() {
        // Resets the payment flag so a paying test cannot make a later purchase succeed.
        PayService.setPaying(false);
        // Lets ButterKnife's debounce re-enable clicks before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup runs create, start and resume; this form takes an intent carrying extras such as
     * isBuy.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Types the texts into the given fields, in order, then taps the button and lets answers arrive. */
    private static String tap(Activity activity, int button, int[] fields, String... texts) {
        // Only the first texts.length fields are set and the rest keep earlier text: after a tap
        // with three empty texts, a tap with just alice sets only the account and leaves both
        // password fields empty.
        for (int i = 0; i < texts.length; i++) {
            ((TextView) activity.findViewById(fields[i])).setText(texts[i]);
        }
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the most recent tip; success paths are checked through the toast and isFinishing
        // instead.
        return Tips.latest();
    }

    private static void signUp(String name, String password) {
        BmobUser user = new BmobUser();
        user.setUsername(name);
        user.setPassword(password);
        // The listener is empty, so the tests rely on the call taking effect at once; the profile
        // test reads alice1 as the current user right after it.
        user.signUp(new SaveListener<BmobUser>() {
            @Override
            public void done(BmobUser s, BmobException e) {
            }
        });
    }

    /**
     * deadline is an Object, so a test can store -1 for permanent membership or a long
     * epoch-millisecond time.
     */
    private static void setVip(Object deadline, String type) {
        BmobUser user = BmobUser.getCurrentUser(BmobUser.class);
        user.setValue("vipDeadline", deadline);
        user.setValue("vipType", type);
        user.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
    }

    private static String state(UserActivity a) {
        // The leading empty string turns the + chain into string concatenation of the three
        // CharSequence texts, for example 月度会员已开通会员2.
        return a.vipType.getText() + "" + a.vipState.getText() + a.vipAvailableDays.getText();
    }

    @Test
    public void registerChecksInOrderThenCreatesAccountOnce() {
        RegisterActivity activity = start(RegisterActivity.class);
        int[] f = {R.id.et_account, R.id.et_pass, R.id.et_pass1};
        // The checks run in order: account, account length, password, password length, then match;
        // each call fixes one earlier input so the next message appears, and alice is five
        // characters, under the six-character minimum.
        assertEquals("请输入账号", tap(activity, R.id.register, f, "", "", ""));
        assertEquals("账号的长度不能少于6个字符", tap(activity, R.id.register, f, "alice"));
        assertEquals("请输入密码", tap(activity, R.id.register, f, "alice1"));
        assertEquals("密码的长度不能少于6个字符", tap(activity, R.id.register, f, "alice1", "12345"));
        assertEquals("密码不一致", tap(activity, R.id.register, f, "alice1", "123456", "123457"));
        tap(activity, R.id.register, f, "alice1", "123456", "123456");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // A successful register finishes the screen but leaves nobody signed in.
        assertNull(BmobUser.getCurrentUser(BmobUser.class));

        activity = start(RegisterActivity.class);
        // Registering alice1 again, even with another password, is refused and the screen stays
        // open.
        assertEquals("账号已存在", tap(activity, R.id.register, f, "alice1", "654321", "654321"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginChecksFieldsAndPasswordThenOpensVipWhenBuying() {
        // Creates alice1 and then logs out, so the login screen starts signed out.
        signUp("alice1", "123456");
        BmobUser.logOut();
        LoginActivity activity = start(LoginActivity.class);
        // This login screen hides the agreement box and the privacy link.
        assertEquals(View.GONE, activity.findViewById(R.id.agree).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.privateRule).getVisibility());
        int[] f = {R.id.et_account, R.id.et_pass};
        assertEquals("请输入账号", tap(activity, R.id.login, f, "", ""));
        assertEquals("请输入密码", tap(activity, R.id.login, f, "alice1"));
        assertEquals("用户名或密码不正确", tap(activity, R.id.login, f, "alice1", "1234567"));

        // With isBuy true, a successful login finishes the screen, goes on to VipActivity and
        // leaves alice1 signed in.
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isBuy", true);
        activity = start(LoginActivity.class, buy);
        tap(activity, R.id.login, f, "alice1", "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("alice1", BmobUser.getCurrentUser(BmobUser.class).getUsername());
    }

    @Test
    public void profileShowsMembershipFromDeadline() {
        signUp("alice1", "123456");
        UserActivity activity = start(UserActivity.class);
        // A new user reads as an ordinary user with 0 days.
        assertEquals("alice1普通用户未开通会员0", activity.nick.getText() + state(activity));

        // A deadline of -1 with type forever shows permanent membership as long term and hides the
        // renew button.
        setVip(-1, "forever");
        activity = start(UserActivity.class);
        assertEquals("永久会员已开通会员长期", state(activity));
        assertEquals(View.GONE, activity.continueVip.getVisibility());

        // A deadline one day in the past counts as expired whatever the type, and the renew button
        // shows again.
        setVip(System.currentTimeMillis() - DAY, "month");
        activity = start(UserActivity.class);
        assertEquals("普通用户未开通会员0", state(activity));
        assertEquals(View.VISIBLE, activity.continueVip.getVisibility());

        // 1.2 days ahead shows 2, so part days count up; 100 days ahead, a few ms less by the time
        // the screen reads it, still shows 100.
        setVip(System.currentTimeMillis() + DAY + DAY / 5, "month");
        activity = start(UserActivity.class);
        assertEquals("月度会员已开通会员2", state(activity));
        setVip(System.currentTimeMillis() + 100 * DAY, "year");
        activity = start(UserActivity.class);
        assertEquals("年度会员已开通会员100", state(activity));

        activity.findViewById(R.id.changePassword).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Idles between the taps so each following click is accepted.
        shadowOf(Looper.getMainLooper()).idle();
        activity.continueVip.performClick();
        // Renew opens its screen for a result with request code 100, the path the purchase test
        // feeds back through.
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        shadowOf(Looper.getMainLooper()).idle();
        // Logging out finishes the profile and clears the current user.
        activity.findViewById(R.id.loginOut).performClick();
        assertTrue(activity.isFinishing());
        assertNull(BmobUser.getCurrentUser(BmobUser.class));
    }

    @Test
    public void changePasswordChecksThenNeedsOldPassword() {
        signUp("alice1", "123456");
        ChangePasswordActivity activity = start(ChangePasswordActivity.class);
        int[] f = {R.id.et_pass, R.id.et_pass1, R.id.et_pass2};
        assertEquals("请输入旧密码", tap(activity, R.id.edit, f, "", "", ""));
        assertEquals("请输入新密码", tap(activity, R.id.edit, f, "123456"));
        assertEquals("新密码的长度不能少于6个字符", tap(activity, R.id.edit, f, "123456", "abc12"));
        assertEquals("密码不一致", tap(activity, R.id.edit, f, "123456", "abc123", "abc124"));
        assertEquals("旧密码不正确", tap(activity, R.id.edit, f, "000000", "abc123", "abc123"));
        tap(activity, R.id.edit, f, "123456", "abc123", "abc123");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseIsRefusedUntilPaidThenRecordedAndProfileReloads() {
        signUp("alice1", "123456");
        UserActivity user = start(UserActivity.class);
        user.continueVip.performClick();
        // The renew tap's intent is reused to start VipActivity, so its result can later be routed
        // back to this profile.
        Intent renew = shadowOf(user).getNextStartedActivity();
        VipActivity vip = start(VipActivity.class, renew);
        assertEquals(3, vip.goodsGroup.getChildCount());
        vip.findViewById(R.id.vipNotice).performClick();
        Intent notice = shadowOf(vip).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(2, notice.getIntExtra("type", 0));

        // While unpaid, the default month product is refused with its name plus 未支付, and no
        // vipType is written.
        assertEquals(com.gd.logo.loginAndVip.model.VipGoodsModel.MONTH_VIP + "未支付", tap(vip, R.id.buy, new int[0]));
        assertFalse(vip.isFinishing());
        assertNull(BmobUser.getObjectByKey("vipType"));

        PayService.setPaying(true);
        // Selects the second of the three products, which the asserts show is the yearly one.
        vip.goodsGroup.check(vip.goodsGroup.getChildAt(1).getId());
        tap(vip, R.id.buy, new int[0]);
        assertTrue(vip.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
        assertEquals("year", BmobUser.getObjectByKey("vipType"));

        // Delivers the OK result to the profile through the renew intent; the idle lets it reload
        // and show 365 days with renew hidden.
        shadowOf(user).receiveResult(renew, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("年度会员已开通会员365", state(user));
        assertEquals(View.GONE, user.continueVip.getVisibility());
    }
}

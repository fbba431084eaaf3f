/*
 * Robolectric tests of login and password change against a local LoginApiServer, whose URL reaches
 * the app through the logo.api.url system property, set before and cleared after each test. tap
 * types, clicks, then polls for up to 5 s while the screen is open and its latest tip ends in ...,
 * so each call returns the final answer of a network round trip. The tests check the validation
 * order, the agreement checkbox, the digest stored in place of the plain password, and the tips
 * shown for error answers, bare answers and unreachable servers.
 */
package com.gd.logo.loginAndVip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import api.LoginApiServer;

import com.gd.logo.R;
import com.gd.logo.Tips;
import com.gd.logo.activty.PrivacyActivity;
import com.gd.logo.loginAndVip.VipActivity;
import com.gd.logo.loginAndVip.model.User;
import com.gd.logo.util.EncryptUtils;
import com.gd.logo.util.UserManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiAccountsTest {

    private LoginApiServer server;

    @Before
    public void startApi() throws Exception {
        server = new LoginApiServer();
        System.setProperty("logo.api.url", server.url());
    }

    @After
    public void stopApi() {
        // Stops the server, clears the property so later test classes do not reach a closed
        // address, then idles to flush posted work.
        server.stop();
        System.clearProperty("logo.api.url");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the texts into the fields, taps the button and waits up to 5 s for the answer. */
    private static String tap(Activity activity, int button, int[] fields, String... texts) throws Exception {
        for (int i = 0; i < texts.length; i++) {
            ((TextView) activity.findViewById(fields[i])).setText(texts[i]);
        }
        activity.findViewById(button).performClick();
        // Up to 500 rounds of 10 ms; a tip ending in ... means a request is pending, and the loop
        // stops early once the screen finishes or another tip replaces it.
        for (int i = 0; i < 500 && !activity.isFinishing() && Tips.latest().endsWith("..."); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs anything posted by the last answer before the tip is read.
        shadowOf(Looper.getMainLooper()).idle();
        return Tips.latest();
    }

    private static LoginActivity login(boolean fromBuy) {
        // isBuy true makes a successful login go on to VipActivity, as the first test shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isBuy", fromBuy);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Logs in with the agreement ticked; true when the screen closed on success. */
    private static boolean signIn(String name, String password) throws Exception {
        LoginActivity activity = login(false);
        // Ticks the agreement directly rather than by tapping, so the login goes straight to
        // sending.
        activity.agree.setSelected(true);
        tap(activity, R.id.login, ACCOUNT, name, password);
        return activity.isFinishing();
    }

    /**
     * Account and password field ids; as a static final field it is set when the class loads,
     * before signIn or any test reads it.
     */
    private static final int[] ACCOUNT = {R.id.et_account, R.id.et_pass};

    @Test
    public void loginNeedsAgreementThenSavesUserAndOpensVipFromPurchase() throws Exception {
        LoginActivity activity = login(true);
        assertEquals(View.GONE, activity.findViewById(R.id.register).getVisibility());
        assertEquals("请输入账号", tap(activity, R.id.login, ACCOUNT, "", ""));
        assertEquals("请输入密码", tap(activity, R.id.login, ACCOUNT, "bob"));
        // Filled fields still fail until the agreement is ticked.
        assertEquals("请阅读并勾选用户协议", tap(activity, R.id.login, ACCOUNT, "bob", "secret1"));
        // agreeLayout toggles the box on each tap; no texts are passed, so nothing is typed.
        tap(activity, R.id.agreeLayout, ACCOUNT);
        assertTrue(activity.agree.isSelected());
        tap(activity, R.id.agreeLayout, ACCOUNT);
        assertFalse(activity.agree.isSelected());
        // The privacy link both ticks the box and opens PrivacyActivity with type 0; class name
        // and type are compared as one string.
        tap(activity, R.id.privateRule, ACCOUNT);
        assertTrue(activity.agree.isSelected());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName() + 0, page.getComponent().getClassName() + page.getIntExtra("type", -1));
        tap(activity, R.id.userRule, ACCOUNT);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));

        tap(activity, R.id.login, ACCOUNT, "bob", "secret1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        User user = UserManager.getInstance().getUser();
        assertEquals("bob", user.getUsername());
        // The saved password is EncryptUtils.encrypt of the typed one, and the plain text does not
        // appear in it.
        assertEquals(EncryptUtils.encrypt("secret1"), user.getPassword());
        assertFalse(user.getPassword().contains("secret1"));
    }

    @Test
    public void loginShowsAnswerMsgOrFallbacks() throws Exception {
        // First proves that bob with secret1 works, so the next failure comes only from the wrong
        // password.
        assertTrue(signIn("bob", "secret1"));
        LoginActivity activity = login(false);
        activity.agree.setSelected(true);
        assertEquals("账号或密码错误", tap(activity, R.id.login, ACCOUNT, "bob", "wrong12"));
        assertFalse(activity.isFinishing());

        // A stub on a free loopback port answers every path with {"code":0} and no message; 11 is
        // the body's byte count, newline included.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 11);
            exchange.getResponseBody().write("{\"code\":0}\n".getBytes());
            exchange.close();
        });
        bare.start();
        System.setProperty("logo.api.url", "http://127.0.0.1:" + bare.getAddress().getPort() + "/");
        // The generic network tip is expected when the answer carries no usable result.
        assertEquals("网络异常，请重试！", tap(activity, R.id.login, ACCOUNT, "bob", "secret1"));
        bare.stop(0);
        // Once the stub is stopped the request cannot connect, and the expected tip is 登录失败.
        assertEquals("登录失败", tap(activity, R.id.login, ACCOUNT, "bob", "secret1"));
    }

    @Test
    public void changePasswordSendsSavedNameAndDigestsThenSavesUser() throws Exception {
        // signIn saves bob locally, and the change screen sends that saved name.
        assertTrue(signIn("bob", "secret1"));
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        int[] f = {R.id.et_pass, R.id.et_pass1, R.id.et_pass2};
        assertEquals("请输入旧密码", tap(activity, R.id.edit, f, "", "", ""));
        assertEquals("请输入新密码", tap(activity, R.id.edit, f, "secret1"));
        assertEquals("新密码的长度不能少于6个字符", tap(activity, R.id.edit, f, "secret1", "abc12"));
        assertEquals("密码不一致", tap(activity, R.id.edit, f, "secret1", "abc123", "abc124"));
        assertEquals("旧密码错误", tap(activity, R.id.edit, f, "secret2", "abc123", "abc123"));
        tap(activity, R.id.edit, f, "secret1", "abc123", "abc123");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // After success the saved password becomes the new digest, and logging in again with
        // abc123 succeeds.
        assertEquals(EncryptUtils.encrypt("abc123"), UserManager.getInstance().getUser().getPassword());
        assertTrue(signIn("bob", "abc123"));

        activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Stopping the server before sending makes the change fail with the failure tip.
        server.stop();
        assertEquals("密码修改失败", tap(activity, R.id.edit, f, "abc123", "abc1234", "abc1234"));
    }
}

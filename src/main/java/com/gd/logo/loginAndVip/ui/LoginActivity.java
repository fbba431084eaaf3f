/*
 * Account sign-in screen: the user enters an account and a password and must tick the agreement
 * box before a login is sent. A successful reply from api/dologin is saved through UserManager
 * with the encrypted password, reports RESULT_OK to the caller and closes the screen. If the
 * caller came from a purchase and the user has no membership, the membership screen opens next.
 * The agreement box is toggled by tapping its row, or ticked by opening either policy page.
 * Callers use start, which passes the purchase flag and waits for a result with request code 100.
 */
package com.gd.logo.loginAndVip.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.logo.R;
import com.gd.logo.activty.PrivacyActivity;
import com.gd.logo.base.BaseActivity;
import com.gd.logo.loginAndVip.VipActivity;
import com.gd.logo.loginAndVip.model.ApiModel;
import com.gd.logo.loginAndVip.model.User;
import com.gd.logo.util.EncryptUtils;
import com.gd.logo.util.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.agree)
    ImageView agree;
    IWXAPI wxApi;
    /**
     * Read from the isBuy extra that start adds; it stays false when the screen is opened any
     * other way.
     */
    private boolean fromBuy = false;

    @Override
    protected int getLayoutId() {
        return R.layout.login_loginactivity;
    }

    @Override
    protected void init() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        fromBuy = getIntent().getBooleanExtra("isBuy", false);

        // The API has no register call, so the shared layout's register link is not shown.
        findViewById(R.id.register).setVisibility(View.GONE);

        topBar.setTitle("账号登录");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One handler serves four views and branches on the id of the view that was clicked.
     */
    @OnClick({R.id.login, R.id.userRule, R.id.privateRule, R.id.agreeLayout})
    public void loginAction(View view) {
        switch (view.getId()) {
            case R.id.login:
                String acc = account.getText().toString();
                String pass = password.getText().toString();

                if (acc.isEmpty()) {
                    showNormalTip(view, "请输入账号");
                    return;
                }

                if (pass.isEmpty()) {
                    showNormalTip(view, "请输入密码");
                    return;
                }

                // The image's selected state is the only record of consent. showLoading is called
                // before login because login's callbacks are the ones that hide it.
                if (agree.isSelected()) {
                    showLoading("正在登录...");
                    login(acc, pass);
                } else {
                    showNormalTip(topBar, "请阅读并勾选用户协议");
                }

                break;
            case R.id.agreeLayout:
                // Flips the selected state and swaps the image to match, so the icon always
                // mirrors isSelected.
                agree.setSelected(!agree.isSelected());
                if (agree.isSelected()) {
                    agree.setImageResource(R.mipmap.login_checkbox_sel);
                } else {
                    agree.setImageResource(R.mipmap.login_checkbox_nor);
                }
                break;
            case R.id.privateRule:
                // Opening either policy page counts as agreement and ticks the box first.
                // privateRule passes 0 and userRule passes 1 to launch.
                agree.setSelected(true);
                agree.setImageResource(R.mipmap.login_checkbox_sel);
                PrivacyActivity.launch(this, 0);
                break;
            case R.id.userRule:
                agree.setSelected(true);
                agree.setImageResource(R.mipmap.login_checkbox_sel);
                PrivacyActivity.launch(this, 1);
                break;
        }
    }

    /**
     * Posts the account and the encrypted password as form fields; the same encrypted value is
     * later written into the saved user, so the stored and sent forms agree.
     */
    private void login(String account, String plainPassword) {
        String encryptedPassword = EncryptUtils.encrypt(plainPassword);

        RxHttpFormParam request = RxHttp.postForm("api/dologin");
        request.add("appid", "YOUR_APP_ID");
        request.add("username", account);
        request.add("pwd", encryptedPassword);
        request.asClass(ApiModel.class).to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<ApiModel>() {
                    @Override
                    public void onNext(ApiModel loginModel) {
                        hideLoading();
                        if (loginModel.getCode() == 200) {
                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                            User user = loginModel.getObj();
                            user.setPassword(encryptedPassword);

                            UserManager.getInstance().saveUser(user);
                            // setResult comes before finish so the caller started with request
                            // code 100 receives RESULT_OK. A failed login keeps the screen open
                            // and sets no result.
                            setResult(RESULT_OK);
                            finish();
                            // This runs after finish, which only schedules the close, so the new
                            // screen still starts from this activity. Example: opened with isBuy
                            // true and a reply with isVip 0, the membership screen follows; with
                            // isVip 1 or isBuy false the screen simply returns.
                            if (fromBuy && user.getIsVip() == 0) {
                                startActivity(new Intent(LoginActivity.this, VipActivity.class));
                            }
                        } else {
                            if (TextUtils.isEmpty(loginModel.getMsg())) {
                                showErrorTip(topBar, "网络异常，请重试！");
                            } else {
                                showErrorTip(topBar, loginModel.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // A failed request, with no usable reply, gets a generic tip on the top
                        // bar, the same place where server errors appear.
                        showErrorTip(topBar, "登录失败");
                    }
                });
    }

    /**
     * Request code 100 is the value the calling activity must match in onActivityResult to learn
     * that a login succeeded.
     */
    public static void start(Activity activity, boolean fromBuy) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isBuy", fromBuy);
        activity.startActivityForResult(intent, 100);
    }
}

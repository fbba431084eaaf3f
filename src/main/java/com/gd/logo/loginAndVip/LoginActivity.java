/*
 * Login screen that signs a user in with account and password through the Bmob SDK and can
 * continue to the VIP purchase screen afterwards. initTopBar reads the isBuy extra into
 * openedForBuy. loginAction is shared by the login, register and user-rule buttons and dispatches
 * on the clicked view's id. A successful login updates UserSession state, optionally opens
 * VipActivity and then closes this screen; a failure keeps the screen open and reports the error.
 */
package com.gd.logo.loginAndVip;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.gd.logo.R;
import com.gd.logo.activty.PrivacyActivity;
import com.gd.logo.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.et_account)
    EditText account;

    @BindView(R.id.et_pass)
    EditText password;

    /**
     * Set from the launching intent's isBuy extra, which defaults to false when absent. It is read
     * only in the login callback, to decide whether to continue to VipActivity.
     */
    private boolean openedForBuy = false;

    @Override
    protected void initTopBar() {
        Intent intent = getIntent();
        openedForBuy = intent.getBooleanExtra("isBuy", false);
        topBar.setTitle("登录");
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initView() {
        // The shared layout's tick box and privacy link are not bound on this screen.
        findViewById(R.id.agree).setVisibility(View.GONE);
        findViewById(R.id.privateRule).setVisibility(View.GONE);
    }

    @OnClick({R.id.login, R.id.register, R.id.userRule})
    public void loginAction(View view) {
        switch (view.getId()) {
            // Only emptiness is checked here, and the length rules exist only in RegisterActivity,
            // so any non-empty pair is sent to the server.
            case R.id.login: {
                String username = account.getText().toString();
                String pwd = password.getText().toString();
                if (username.isEmpty()) {
                    showTip(view, "请输入账号");
                    return;
                }
                if (pwd.isEmpty()) {
                    showTip(view, "请输入密码");
                    return;
                }
                showLoading("正在登录...");
                BmobUser.loginByAccount(username, pwd, new LogInListener<BmobUser>() {
                    @Override
                    public void done(BmobUser user, BmobException e) {
                        hideLoading();
                        // On success both UserSession calls run before VipActivity is started, so
                        // the purchase page opens after the session has been updated.
                        if (e == null) {
                            //登录成功
                            UserSession.syncTempVip();

                            //重置vip标识
                            UserSession.resetVipFlag();

                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            // When the screen was opened for a purchase, VipActivity is started
                            // before finish, so the user goes straight to the purchase page
                            // instead of back to the previous screen.
                            if (openedForBuy) {
                                startActivity(new Intent(context, VipActivity.class));
                            }
                            finish();
                        } else {
                            // An empty server message falls back to a fixed failure text;
                            // otherwise the server's message is shown as an error.
                            if (e.getMessage().isEmpty()) {
                                showFailure(view, "登录失败");
                            } else {
                                showError(view, e.getMessage());
                            }
                        }
                    }
                });
            }
                break;
            case R.id.register: {
                // This screen stays open underneath, so when RegisterActivity finishes the user is
                // back here to log in.
                startActivity(new Intent(this, RegisterActivity.class));
            }
                break;
            case R.id.userRule: {
                // Opens PrivacyActivity with the argument 1, the same call RegisterActivity makes
                // for its user-rule link.
                PrivacyActivity.launch(this, 1);
            }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_loginactivity;
    }
}

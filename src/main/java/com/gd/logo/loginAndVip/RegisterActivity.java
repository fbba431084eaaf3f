/*
 * Sign-up screen that creates a Bmob account from a username and a password entered twice.
 * registerAction serves both the register button and the user-rule link and branches on view id.
 * The register branch validates the input locally and then calls signUp. The SaveListener callback
 * closes the screen on success or shows a failure message anchored to the tapped view. After a
 * successful sign-up the new account is logged out again.
 */
package com.gd.logo.loginAndVip;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.gd.logo.R;
import com.gd.logo.activty.PrivacyActivity;
import com.gd.logo.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.et_pass1)
    EditText password1;

    @Override
    protected void initTopBar() {
        topBar.setTitle("注册");
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(v -> {
            finish();
        });
    }

    @OnClick({R.id.register, R.id.userRule})
    public void registerAction(View view) {
        switch (view.getId()) {
            // Validation stops at the first failing rule, in this order: username present,
            // username at least 6 characters, password present, password at least 6 characters,
            // both passwords equal. For example, the username "abc12" (5 characters) is rejected
            // before the password is looked at.
            case R.id.register:
                String username = account.getText().toString();
                String pwd = password.getText().toString();
                String confirmPassword = password1.getText().toString();
                if (username.isEmpty()) {
                    showTip(view, "请输入账号");
                    return;
                }
                if (username.length() < 6) {
                    showTip(view, "账号的长度不能少于6个字符");
                    return;
                }
                if (pwd.isEmpty()) {
                    showTip(view, "请输入密码");
                    return;
                }

                if (pwd.length() < 6) {
                    showTip(view, "密码的长度不能少于6个字符");
                    return;
                }

                if (!pwd.equals(confirmPassword)) {
                    showTip(view, "密码不一致");
                    return;
                }

                showLoading("请稍后...");
                BmobUser bmobUser = new BmobUser();
                bmobUser.setUsername(username);
                bmobUser.setPassword(pwd);
                bmobUser.signUp(new SaveListener<BmobUser>() {
                    @Override
                    public void done(BmobUser user, BmobException e) {
                        hideLoading();
                        if (e == null) {
                            // Logging out right after sign-up means this screen leaves no session
                            // behind. The user then signs in through LoginActivity, which opens
                            // this screen.
                            BmobUser.logOut();
                            Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Error code 202 gets a fixed account-exists message. Every other
                            // error shows the server message, or a fixed failure text when that
                            // message is empty.
                            if (e.getErrorCode() == 202) {
                                showFailure(view, "账号已存在");
                            } else {
                                if (e.getMessage().isEmpty()) {
                                    showFailure(view, "注册失败");
                                } else {
                                    showFailure(view, e.getMessage());
                                }
                            }
                        }
                    }
                });

                break;
            case R.id.userRule:
                PrivacyActivity.launch(this, 1);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_registeractivity;
    }
}

/*
 * Screen where a signed-in user changes the password: three text fields are checked locally, then
 * the old and new passwords are posted with the stored username to api/updatePsw. A reply with
 * code 200 saves the returned user with the new encrypted password and closes the screen. Any
 * other code, or a failed request, shows a tip and leaves the screen open so the user can retry.
 */
package com.gd.logo.loginAndVip.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.logo.R;
import com.gd.logo.base.BaseActivity;
import com.gd.logo.loginAndVip.model.ApiModel;
import com.gd.logo.loginAndVip.model.User;
import com.gd.logo.util.EncryptUtils;
import com.gd.logo.util.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    /**
     * Holds the current password; et_pass1 holds the new one and et_pass2 its repeat.
     */
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.et_pass1)
    EditText password1;
    @BindView(R.id.et_pass2)
    EditText password2;

    @Override
    protected int getLayoutId() {
        return R.layout.login_changepasswordactivity;
    }

    @Override
    protected void init() {
        topBar.setTitle("修改密码");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty old password, empty new password,
     * new password shorter than 6, then a mismatch. For example, old "a" with new "abc12" stops at
     * the length rule because 5 < 6, before the repeat is compared; the old password has no length
     * rule.
     */
    @OnClick(R.id.edit)
    public void editAction(View view) {
        String oldPassword = password.getText().toString();
        String newPassword = password1.getText().toString();
        String confirmPassword = password2.getText().toString();

        if (oldPassword.isEmpty()) {
            showNormalTip(view, "请输入旧密码");
            return;
        }

        if (newPassword.isEmpty()) {
            showNormalTip(view, "请输入新密码");
            return;
        }

        if (newPassword.length() < 6) {
            showNormalTip(view, "新密码的长度不能少于6个字符");
            return;
        }

        // Compared exactly with equals, so a difference in case or in trailing spaces counts as a
        // mismatch.
        if (!confirmPassword.equals(newPassword)) {
            showNormalTip(view, "密码不一致");
            return;
        }

        // Every outcome after this must call hideLoading, which both onNext and onError do.
        showLoading("请稍后...");

        // Both passwords are sent encrypted.
        String encryptedPassword = EncryptUtils.encrypt(newPassword);

        RxHttpFormParam updatePsw = RxHttp.postForm("api/updatePsw");
        updatePsw.add("appid", "YOUR_APP_ID");
        // Needs a saved user, since getUser() is dereferenced at once to read the username.
        updatePsw.add("username", UserManager.getInstance().getUser().getUsername());
        updatePsw.add("oldPsw", EncryptUtils.encrypt(oldPassword));
        updatePsw.add("newPsw", encryptedPassword);
        // RxLife.toMain delivers the callbacks on the main thread and ties the request to this
        // activity's lifecycle, so the toast, the tips and finish all run on the UI thread.
        updatePsw.asClass(ApiModel.class).to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<ApiModel>() {
                    @Override
                    public void onNext(ApiModel result) {
                        hideLoading();
                        if (result.getCode() == 200) {
                            Toast.makeText(ChangePasswordActivity.this, "密码修改成功", Toast.LENGTH_LONG).show();
                            User user = result.getObj();
                            // Reuses the same encrypted value that was posted as newPsw, so the
                            // stored password matches what the server now holds.
                            user.setPassword(encryptedPassword);

                            UserManager.getInstance().saveUser(user);
                            finish();
                        } else {
                            // An empty server message falls back to a generic network-error text.
                            if (TextUtils.isEmpty(result.getMsg())) {
                                showErrorTip(topBar, "网络异常，请重试！");
                            } else {
                                showErrorTip(topBar, result.getMsg());
                            }
                        }
                    }

                    // Left empty because onNext and onError already handle every outcome.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showErrorTip(view, "密码修改失败");
                    }
                });
    }
}

/*
 * Screen that changes the signed-in user's password through the Bmob SDK. A tap on the edit button
 * runs editAction, which validates the three fields locally before it calls the server. The result
 * arrives on an UpdateListener, which hides the loading state and then either closes the screen or
 * shows the error anchored to the tapped view. The matching ViewBinding class fills the fields
 * before it registers the click listener, so editAction never sees unbound fields.
 */
package com.gd.logo.loginAndVip;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.gd.logo.R;
import com.gd.logo.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.et_pass1)
    EditText password1;
    @BindView(R.id.et_pass2)
    EditText password2;

    /**
     * Checks run in order and stop at the first failure. An empty new password reports emptiness,
     * not length. A five-character pair such as "abc12" and "abc13" reports the length rule before
     * the mismatch. The old password is only checked for being non-empty and is passed to the SDK
     * unchanged.
     */
    @OnClick({R.id.edit})
    public void editAction(View view) {
        String oldPassword = password.getText().toString();
        String newPassword = password1.getText().toString();
        String confirmPassword = password2.getText().toString();
        if (oldPassword.isEmpty()) {
            showTip(view, "请输入旧密码");
            return;
        }
        if (newPassword.isEmpty()) {
            showTip(view, "请输入新密码");
            return;
        }
        if (newPassword.length() < 6) {
            showTip(view, "新密码的长度不能少于6个字符");
            return;
        }
        if (!confirmPassword.equals(newPassword)) {
            showTip(view, "密码不一致");
            return;
        }

        showLoading("请稍后...");
        BmobUser.updateCurrentUserPassword(oldPassword, newPassword, new UpdateListener() {
            @Override
            public void done(BmobException e) {
                hideLoading();
                // A null exception means success. On failure an empty server message falls back to
                // a fixed failure text; otherwise the server's own message is shown.
                if (e == null) {
                    Toast.makeText(ChangePasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    if (e.getMessage().isEmpty()) {
                        showFailure(view, "密码修改失败");
                    } else {
                        showError(view, e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    protected void initTopBar() {
        topBar.setTitle("修改密码");
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_changepasswordactivity;
    }
}

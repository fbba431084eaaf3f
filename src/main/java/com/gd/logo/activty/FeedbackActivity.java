package com.gd.logo.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gd.logo.R;
import com.gd.logo.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Takes the user's feedback: a text that must not be empty, thanked for on sending.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_ui;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(v -> submit(v, content.getText().toString().trim()));
    }

    private void submit(View view, String text) {
        if (text.isEmpty()) {
            showTip(view, "请输入反馈内容");
            return;
        }
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }
}

/*
 * The submit button passes the trimmed text and the button itself, which submit uses as the anchor
 * view for its tips. The text is posted as a form with the app id and the content. The reply is
 * parsed into ApiModel and comes back on the main thread, bound to this screen's lifecycle.
 */
package com.gd.logo.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gd.logo.R;
import com.gd.logo.base.BaseActivity;
import com.gd.logo.loginAndVip.model.ApiModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * Takes the user's feedback: a text that must not be empty, sent to the app's API and thanked for
 * once the server takes it.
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
        // The text is read when the button is tapped, not when the view is built.
        findViewById(R.id.feedback_submit).setOnClickListener(v -> submit(v, content.getText().toString().trim()));
    }

    private void submit(View view, String text) {
        if (text.isEmpty()) {
            showTip(view, "请输入反馈内容");
            return;
        }
        // The loading dialog stays until a reply or an error arrives, and both paths hide it.
        showLoading("正在提交...");
        RxHttpFormParam request = RxHttp.postForm("api/feedback");
        request.add("appid", "YOUR_APP_ID");
        request.add("content", text);
        request.asClass(ApiModel.class).to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<ApiModel>() {
                    @Override
                    public void onNext(ApiModel answer) {
                        hideLoading();
                        // Code 200 is success; any other code shows the server's message, or a
                        // generic network error when that message is empty.
                        if (answer.getCode() == 200) {
                            Toast.makeText(FeedbackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (TextUtils.isEmpty(answer.getMsg())) {
                            showErrorTip(view, "网络异常，请重试！");
                        } else {
                            showErrorTip(view, answer.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parse failure lands here rather than in onNext, and gets
                        // a fixed failure tip.
                        hideLoading();
                        showErrorTip(view, "提交失败");
                    }
                });
    }
}

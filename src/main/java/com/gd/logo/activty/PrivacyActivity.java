/*
 * Shows one of three bundled HTML pages in a WebView, chosen by the integer "type" extra that
 * launch() puts in the intent. initView enables JavaScript and installs a client that runs scripts
 * in the page each time a page finishes loading. It then sets the top bar title, loads the asset
 * file, and adds a left button that closes the screen.
 */
package com.gd.logo.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gd.logo.R;
import com.gd.logo.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Callers pass 0 for privacy_policy.html, 2 for vip.html, and any other value for
     * user_agreement.html, matching the branch at the end of initView.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {


        // A missing extra reads as 0, so the privacy policy page is the default. The value is
        // captured by the client below and read later, when each page finishes loading.
        int type = getIntent().getIntExtra("type", 0);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);

        // The scripts run in onPageFinished because evaluateJavascript acts on the document that
        // is currently loaded. The empty callbacks discard whatever the scripts return.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Only the vip.html page (type 2) gets the two extra calls. Every page type
                // receives the company and app name calls below.
                if (type == 2) {
                    webView.evaluateJavascript("setVipContent('名师教学，精品模版，办公技巧以及文档编辑')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });

                    webView.evaluateJavascript("setqq('100000001')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }

                // The resource text is placed inside single quotes in the script. It must not
                // itself contain a single quote or a backslash, or the script will not be valid
                // JavaScript.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });

        // 加载需要显示的网页
        if (type == 0) {
            topBar.setTitle("隐私政策");
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        } else if (type == 2) {
            topBar.setTitle("购买须知");
            webView.loadUrl("file:///android_asset/vip.html");
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }

        // The left button's click goes to onBackClick, which finishes the activity.
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(v -> {
            onBackClick(v);
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }
}

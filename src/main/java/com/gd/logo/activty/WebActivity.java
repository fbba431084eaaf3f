/*
 * Opens a web page in a progress-showing web view, using the URL and title from the intent that
 * launch() builds. initView closes at once if the URL is empty, otherwise it sets the title, adds
 * a back button and loads the URL.
 */
package com.gd.logo.activty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.gd.logo.R;
import com.gd.logo.base.BaseActivity;
import com.gd.logo.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WebActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {


        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        // With no URL there is nothing to show. The return keeps the title and back button from
        // being set up on a screen that is already finishing.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        if (TextUtils.isEmpty(title)) {
            // A null or empty title is replaced by a default caption.
            title = "详情";
        }
        topBar.setTitle(title);

        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> {
            onBackClick(v);
        });


        // The URL is loaded exactly as passed in. Only an empty value is rejected.
        webView.loadUrl(url);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }
}

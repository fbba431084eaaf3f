/*
 * Shows a top bar whose back button closes the screen, and the installed version name read from
 * the package manager.
 */
package com.gd.logo.activty;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.gd.logo.R;
import com.gd.logo.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("关于");
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        TextView versionView = findViewById(R.id.about_version);
        versionView.setText("版本 " + version);
    }
}

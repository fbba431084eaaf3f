/*
 * Gates the way to LauncherActivity on the agreement dialog, then closes itself. When showIfNeeded
 * returns false, the launcher opens at once. Otherwise the callback decides: agree opens the
 * launcher, and disagree only finishes.
 */
package com.gd.logo.activty;

import android.content.Intent;

import com.gd.logo.R;
import com.gd.logo.base.BaseActivity;
import com.gd.logo.view.AgreementDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void init() {
        if (!AgreementDialog.showIfNeeded(this, new AgreementDialog.Callback() {
            @Override
            public void onAgree() {
                Intent intent = new Intent(StartActivity.this, LauncherActivity.class);
                StartActivity.this.startActivity(intent);
                // Finishing removes this screen, so Back from the launcher does not return to it.
                StartActivity.this.finish();
            }

            @Override
            public void onDisagree() {
                StartActivity.this.finish();
            }
        })) {
            Intent intent = new Intent(this, LauncherActivity.class);
            startActivity(intent);
            finish();
        }
    }
}

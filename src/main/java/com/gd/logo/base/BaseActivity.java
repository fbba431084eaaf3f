package com.gd.logo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gd.logo.ads.AdCloseEvent;
import com.gd.logo.ads.AdManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: sets the layout, binds the views, then runs the hooks
 * initTopBar, initView and init in that order. It also waits for the reward ads it shows.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Milliseconds a tip dialog stays up before it is dismissed.
     */
    private static final long TIP_DURATION = 1500;

    protected Context context;
    protected Activity activity;
    private QMUITipDialog loadingDialog;
    /**
     * True only between showRewardVideoAd and the next close event.
     */
    private boolean awaitingAdClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // Registered before the layout and hooks run, so events posted during init already reach
        // this screen; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(getLayoutId());
        // Views are bound before the hooks, so initTopBar, initView and init can use the bound
        // fields.
        ButterKnife.bind(this);
        initTopBar();
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is closed before the window goes away, so it does not outlive the
        // screen.
        hideLoading();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected abstract int getLayoutId();

    protected void initTopBar() {
    }

    protected void initView() {
    }

    protected void init() {
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Subclasses override this to intercept back and call doOnBackPressed to go on with the
     * default.
     */
    protected void handleBackPressed() {
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    public void showTip(View view, String msg) {
        showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_INFO, msg);
    }

    public void showNormalTip(View view, String msg) {
        showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_NOTHING, msg);
    }

    public void showFailure(View view, String msg) {
        showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    public void showError(View view, String msg) {
        showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    public void showErrorTip(View view, String msg) {
        showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    /** Shows msg in a tip dialog that the given view closes after a moment. */
    private void showTipDialog(View view, int iconType, String msg) {
        // No tip on a finishing screen, whose window may already be gone.
        if (isFinishing()) {
            return;
        }
        QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        dialog.show();
        // The dismiss is posted on the given view, 1.5 seconds after showing.
        view.postDelayed(dialog::dismiss, TIP_DURATION);
    }

    public void showLoading(String msg) {
        // Any earlier loading dialog is closed first, so at most one is up and hideLoading reaches
        // it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Events are global, so as in AdFragment the flag keeps this screen from reacting to ads
     * another screen started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (awaitingAdClose) {
            // Cleared before refreshPlayer, so one request gets one callback even if more close
            // events follow.
            awaitingAdClose = false;
            refreshPlayer();
        }
    }

    /**
     * The flag is set before showing, because showRewardVideo may post the close event at once.
     */
    protected void showRewardVideoAd() {
        awaitingAdClose = true;
        AdManager.getInstance().setActivity(this).showRewardVideo();
    }

    /**
     * Runs on the main thread once the reward ad that showRewardVideoAd asked for closes.
     */
    protected void refreshPlayer() {
    }

    /**
     * While a video plays, the next reward ad is loaded so that one is ready.
     */
    protected void afterVideoStart() {
        AdManager.getInstance().setActivity(this).loadRewardVideo();
    }
}

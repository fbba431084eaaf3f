/*
 * Base fragment that turns the broadcast ad events into callbacks for the fragment that asked for
 * an ad. It is registered with the default EventBus from onCreate to onDestroy. showRewardAd and
 * showInsertAd set a waiting flag, and the matching subscriber clears that flag before calling the
 * abstract hook. Fragments that never asked, or already got their callback, ignore later events.
 */
package com.gd.logo.ads;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.gd.logo.base.BaseFragment;

public abstract class AdFragment extends BaseFragment {
    /**
     * Cleared before the hook runs, so each request yields a single onAdClosed even when more
     * close events arrive.
     */
    private boolean awaitingAdClose = false;
    private boolean awaitingDialogClose = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (awaitingAdClose) {
            awaitingAdClose = false;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (awaitingDialogClose) {
            awaitingDialogClose = false;
            onAdDialogClosed();
        }
    }

    protected void showRewardAd() {
        awaitingAdClose = true;
        AdManager.getInstance().setActivity(getActivity()).showRewardVideo();
    }

    /**
     * Set the flag before loading, because loadNativeInsertAd may post the dialog-close event at
     * once when the ad is skipped.
     */
    protected void showInsertAd() {
        awaitingDialogClose = true;
        AdManager.getInstance().setActivity(getActivity()).loadNativeInsertAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected abstract void onAdClosed();

    /**
     * Runs on the main thread once per showInsertAd call.
     */
    protected abstract void onAdDialogClosed();
}

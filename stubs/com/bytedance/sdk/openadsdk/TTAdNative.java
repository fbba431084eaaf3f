// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Ad loader. There is no ad server here, so every load answers onError (no ad) on the main
 * thread, as a failed request would, and every ad path goes on without an ad.
 */
public class TTAdNative {
    private static final int NO_AD = -1;
    private final String appId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(String appId) {
        this.appId = appId;
    }

    private void answerNoAd(AdSlot slot, ErrorListener listener) {
        String message = "no ad for app " + appId + ", code id " + slot.getCodeId();
        mainHandler.post(() -> listener.onError(NO_AD, message));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        answerNoAd(slot, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answerNoAd(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answerNoAd(slot, listener);
    }

    /** The no-ad answer comes before any timeout, so onTimeout is never called here. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        answerNoAd(slot, listener);
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}

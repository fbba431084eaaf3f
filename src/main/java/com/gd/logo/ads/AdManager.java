/*
 * Loads and shows the app's ads through the ad SDK and reports their end on EventBus. A single
 * lazily created instance holds the SDK loader, the activity last passed to setActivity, the
 * reward ad preloaded by loadRewardVideo and the views of the current native insert dialog. Native
 * inserts flow from loadNativeInsertAd through render and showNativeInsertAd to loadAdImage and
 * showDialog. Reward video flows from loadRewardVideo to showRewardVideo. AdCloseEvent and
 * AdDialogCloseEvent are also posted in several no-ad cases, so screens waiting on them can
 * continue; callers set the activity first and then listen.
 */
package com.gd.logo.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.gd.logo.App;
import com.gd.logo.R;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private static AdManager instance;
    /**
     * Set by setActivity and read for ad ids, dialogs and Glide loads, so it must be set before
     * each load or show call.
     */
    private Activity activity;
    private TTAdNative adLoader;
    private ViewGroup adContainer;
    /**
     * The dialog and the views below belong to the latest non-express insert dialog and are
     * replaced by each showNativeInsertAd call. setupDislike, setupInteraction and loadAdImage
     * read these fields, so the views must be found before those run.
     */
    private Dialog dialog;
    private ImageView adImage;
    private ImageView closeIcon;
    private TextView dislikeText;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Consecutive failed reward loads that led to a retry. onError stops retrying at 3, and a
     * successful load resets it to 0.
     */
    private int retryCount = 0;

    /**
     * Requires AdSdkHelper.init to have run, because getAdManager throws otherwise.
     */
    private AdManager() {
        adLoader = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * The close icon is the only way to close the insert dialog, because showNativeInsertAd makes
     * it non-cancelable. Dismissing posts the event that a waiting AdFragment turns into
     * onAdDialogClosed.
     */
    private void bindDialogClose() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                postAdDialogCloseEvent();
            }
        });
    }

    /**
     * Wires the dislike label, when the dialog layout has one, to open the SDK's dislike dialog
     * for this ad. If the SDK returns no dislike dialog, the label click does nothing.
     */
    private void setupDislike(final TTNativeAd nativeAd) {
        final TTAdDislike dislike = nativeAd.getDislikeDialog(activity);
        if (dislike != null) {
            dislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {

                }

                @Override
                public void onSelected(int position, String value) {
                }

                @Override
                public void onShow() {

                }
            });
        }
        if (dislikeText == null) {
            return;
        }
        dislikeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislike != null) {
                    dislike.showDislikeDialog();
                }
            }
        });
    }

    /**
     * Registers adImage inside adContainer as the ad's click, creative and dislike view, and
     * dislikeText as its dislike button, so the SDK tracks taps on them. Download progress of
     * advertised apps is only logged.
     */
    private void setupInteraction(TTNativeAd nativeAd) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adImage);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(adImage);
        List<View> dislikeViews = new ArrayList<>();
        dislikeViews.add(adImage);
        nativeAd.registerViewForInteraction(adContainer, clickViews, creativeViews, dislikeViews, dislikeText, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });
        nativeAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
            }
        });
    }

    /**
     * Also recreates the loader after release() has cleared it, so callers can keep using
     * getInstance afterwards.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adLoader == null) {
            instance.adLoader = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * A native ad without images is skipped: the dialog-close event is posted at once and no
     * dialog shows.
     */
    private void loadAdImage(TTNativeAd nativeAd) {
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                Glide.with(activity).load(image.getImageUrl()).into(adImage);
            }
        } else {
            postAdDialogCloseEvent();
            return;
        }

        // The dialog is shown only from this target's onResourceReady, once the first image is
        // available as a drawable. Without that callback the dialog stays hidden.
        String imgUrl = nativeAd.getImageList().get(0).getImageUrl();
        Glide.with(activity).load(imgUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // findViewById gives null when the dialog layout lacks the image view; in that
                // case nothing is shown.
                if (adImage == null) return;
                adImage.setImageDrawable(resource);
                showDialog();
            }
        });
    }

    /**
     * Drops the preloaded reward ad and the loader. getInstance rebuilds the loader, but
     * showRewardVideo only posts its close event until loadRewardVideo succeeds again.
     */
    public void release() {
        rewardVideoAd = null;
        adLoader = null;
    }

    /**
     * When the ad is off, skipped or has no loader, the dialog-close event is posted at once so
     * waiting screens continue; so it is when the load fails.
     */
    public void loadNativeInsertAd() {
        if (adLoader == null || !AdConfig.adEnabled || AdConfig.adDisabled) {
            postAdDialogCloseEvent();
            return;
        }

        // Frequency cycle: only a call that finds the counter at 0 loads an ad. The next
        // nativeInterval calls skip, and the last of them resets the counter. With the default
        // interval of 1: call one goes from 0 to 1 and loads; call two goes from 1 to 2, which
        // equals 1+1, so it resets and skips; call three loads again.
        if (AdConfig.nativeCounter == 0) {
            AdConfig.nativeCounter++;
        } else {
            AdConfig.nativeCounter++;
            if (AdConfig.nativeCounter == AdConfig.nativeInterval + 1) {
                AdConfig.nativeCounter = 0;
            }
            postAdDialogCloseEvent();
            return;
        }

        // The code id follows the debug flag of the current activity's app, so setActivity must
        // have been called first.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getNativeAdId(activity))
                .setImageAcceptedSize(1080, 1920)
                .supportRenderControl()
                .setExpressViewAcceptedSize(350, 300)
                .setNativeAdType(2)
                .build();
        adLoader.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("Adactivity", code + " : " + message);
                postAdDialogCloseEvent();
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null first ad ends the flow with neither a dialog nor a dialog-close event.
                if (list.get(0) == null) {
                    return;
                }
                final TTNativeAd nativeAd = list.get(0);

                // The ad is shown only after rendering succeeds. isExpress then chooses between
                // the SDK's own interaction ad and the custom dialog.
                nativeAd.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {

                        showNativeInsertAd(activity, nativeAd, isExpress);
                    }
                });

                nativeAd.render();
            }
        });
    }

    /**
     * Preloads a reward ad into rewardVideoAd for a later showRewardVideo. Nothing is posted here,
     * so a failure only leads to retries.
     */
    public void loadRewardVideo() {
        if (adLoader == null || !AdConfig.adEnabled || AdConfig.adDisabled) return;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getRewardAdId(activity))
                .build();
        adLoader.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            private void retryLoad() {
                loadRewardVideo();
                retryCount++;
            }

            @Override
            public void onError(int code, String message) {
                Log.e("Adactivity", "Callback --> " + "onError: " + code + ", " + String.valueOf(message));
                // With retryCount at 0, 1 or 2, a retry is scheduled 500 ms later and the count
                // rises. At 3 the retries stop, so a failing request gets at most three more tries
                // until a success resets the count.
                if (retryCount < 3)
                    new Handler().postDelayed(() -> retryLoad(), 500);
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("Adactivity", "Callback --> " + "onRewardVideoCached");

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("Adactivity", "Callback --> " + "onRewardVideoAdLoad");
                // Reset so that a later failure gets the full three retries again.
                retryCount = 0;
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d("Adactivity", "Callback --> " + "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("Adactivity", "Callback --> " + "rewardVideoAd bar click");

                    }

                    // Posting first lets the waiting fragment continue. The next ad is then
                    // preloaded, so the following showRewardVideo has one ready.
                    @Override
                    public void onAdClose() {
                        Log.d("Adactivity", "Callback --> " + "rewardVideoAd close");
                        postAdCloseEvent();
                        loadRewardVideo();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("Adactivity", "Callback --> " + "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("Adactivity", "Callback --> " + "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.e("Adactivity", "Callback --> " + "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg);

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("Adactivity", "Callback --> " + "rewardVideoAd has onSkippedVideo");
                    }
                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }
        });
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Asks for three banner ads at 1080 by 60, renders the first one and puts it in the container,
     * replacing the container's children. Returns at once when ads are off.
     */
    public void showBannerAd(ViewGroup container) {
        if (!AdConfig.adEnabled || AdConfig.adDisabled) return;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerAdId(activity))
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(1080, 60)
                .build();
        adLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd nativeAd = ads.get(0);
                nativeAd.setSlideIntervalTime(15000);
                nativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });

                // A custom DislikeDialog replaces the SDK one only when the ad offers filter
                // words. Picking any word clears the container, which removes the banner.
                DislikeInfo dislikeInfo = nativeAd.getDislikeInfo();
                if (dislikeInfo != null) {
                    List<FilterWord> words = dislikeInfo.getFilterWords();
                    if (words != null && !words.isEmpty()) {
                        DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                        dislikeDialog.setSelectListener(new DislikeDialog.DislikeSelectListener() {
                            @Override
                            public void onSelect(FilterWord filterWord) {
                                container.removeAllViews();
                            }
                        });
                        dislikeDialog.setDismissListener(new DislikeDialog.DislikeDismissListener() {
                        });
                        nativeAd.setDislikeDialog(dislikeDialog);
                    }
                }

                nativeAd.render();
            }

            @Override
            public void onError(int code, String message) {
                Log.d("DML", "showBannerBottom code==" + code + ", message = " + message);
            }
        });
    }

    /**
     * Shows the preloaded reward ad. It posts AdCloseEvent at once instead when there is no loader
     * or loaded ad, when ads are off, or when the frequency cycle says skip, so the fragment that
     * called showRewardAd still gets onAdClosed.
     */
    public void showRewardVideo() {
        if (adLoader == null || rewardVideoAd == null || !AdConfig.adEnabled || AdConfig.adDisabled) {
            postAdCloseEvent();
            return;
        }
        // Same cycle as nativeCounter. With rewardInterval 2 the calls go show, skip, skip, then
        // show again.
        if (AdConfig.rewardCounter == 0) {
            AdConfig.rewardCounter++;
        } else {
            AdConfig.rewardCounter++;
            if (AdConfig.rewardCounter == AdConfig.rewardInterval + 1) {
                AdConfig.rewardCounter = 0;
            }
            postAdCloseEvent();
            return;
        }
        rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
    }

    /**
     * Reached from Glide's onResourceReady in loadAdImage. It shows the dialog built by the latest
     * showNativeInsertAd.
     */
    private void showDialog() {
        //调用广告展示前必须调用，判断Activity的可用性
        if (activity == null || activity.isFinishing()) {
            return;
        }

        //显示广告，一定放在ui线程中执行。如果是call方法，需要借助Handler类或runOnUiThread方法等。
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("不能在子线程调用 TTInteractionAd.showInteractionAd");
        }

        dialog.show();
    }

    private void showNativeInsertAd(Activity activity, TTNativeAd ad, boolean isExpress) {
        // Express ads are shown by the SDK itself after the dislike and interaction wiring. Other
        // ads get the custom dialog built below.
        if (isExpress) {
            setupDislike(ad);
            setupInteraction(ad);
            ad.showInteractionExpressAd(activity);
            return;
        }

        dialog = new Dialog(activity, R.style.native_insert_dialog);
        // Non-cancelable, so back presses and outside taps don't close it; only the close icon
        // does, and that also posts the close event.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.native_insert_ad_layout);

        adContainer = dialog.findViewById(R.id.native_insert_ad_root);
        adImage = dialog.findViewById(R.id.native_insert_ad_img);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int screenWidth = 0;
        if (dm != null) {
            screenWidth = dm.widthPixels;
        }
        // On a 1080 px wide screen the image is at least 360 by 360 and at most 1080 wide. Without
        // display metrics the width is taken as 0.
        int imgWidth = screenWidth / 3;
        adImage.setMaxWidth(screenWidth);
        adImage.setMinimumWidth(imgWidth);
        adImage.setMinimumHeight(imgWidth);

        closeIcon = dialog.findViewById(R.id.native_insert_close_icon_img);
        dislikeText = dialog.findViewById(R.id.native_insert_dislike_text);

        ImageView logo = dialog.findViewById(R.id.native_insert_ad_logo);
        // The SDK's logo bitmap is turned into PNG bytes so that Glide can load it. Any failure,
        // such as a null logo, is swallowed and leaves the logo view empty.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Bitmap logoBitmap = ad.getAdLogo();
            logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            Glide.with(activity).asBitmap().load(bos.toByteArray()).into(logo);
        } catch (Exception e) {
        } finally {
            try {
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The views are looked up above before these calls because each call reads the fields.
        // loadAdImage goes last because it either shows the dialog or posts the close event.
        bindDialogClose();
        setupDislike(ad);
        setupInteraction(ad);
        loadAdImage(ad);
    }

}

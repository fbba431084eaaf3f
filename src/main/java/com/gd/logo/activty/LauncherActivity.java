/*
 * Launch screen that fetches a JSON ad configuration and applies the entry that matches this app's
 * id to the static AdConfig fields. After a one-second delay it either shows a splash ad or opens
 * MainActivity. Control runs initView → loadConfig → parseConfig (or onConfigError, which retries)
 * → delayedStart → startAdOrMain → loadSplashAd. The ad error, timeout, skip and time-over
 * callbacks all end in goToMain. The fetched settings are not stored here; they live only in
 * AdConfig's static fields.
 */
package com.gd.logo.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.gd.logo.MainActivity;
import com.gd.logo.R;
import com.gd.logo.ads.AdConfig;
import com.gd.logo.ads.AdSdkHelper;
import com.gd.logo.base.BaseActivity;
import com.gd.logo.loginAndVip.UserSession;
import com.rxjava.rxlife.RxLife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    /** The setting (a system property) that points the ad config elsewhere; its default is the address below. */
    public static final String CONFIG_URL_SETTING = "logo.adconfig.url";

    /**
     * Bound by LauncherActivity_ViewBinding; it receives the splash ad view and is cleared in
     * onDestroy.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Created afresh from the shared ad manager on each loadSplashAd call.
     */
    private TTAdNative adNative;
    /**
     * Counts config fetch failures from 1. Traced through onConfigError: failures at 1, 2 and 3
     * re-fetch; the failure seen at 4 gives up and goes on through delayedStart. That makes four
     * fetch attempts in all.
     */
    private int retryCount = 1;

    /**
     * Finishing takes the launcher off the back stack, so Back from MainActivity does not return
     * here. The overridden finish also removes the exit animation.
     */
    private void goToMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    /**
     * The URL comes from the system property when it is set, and from the built-in default
     * otherwise. RxLife.toMain delivers the result on the main thread and ties the subscription to
     * this activity's lifecycle.
     */
    private void loadConfig() {
        RxHttp.get(System.getProperty(CONFIG_URL_SETTING, "https://config-bucket.example/adConfig.json?OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=36001611404859&Signature=YOUR_SIGNATURE"))
                .asClass(String.class)
                .to(RxLife.toMain(this))
                .subscribe(json -> parseConfig(json), error -> onConfigError(error));
    }

    /**
     * Expects a root object holding a "data" array. The first entry whose "key" equals the app id
     * (ignoring case), and that also has a field named by the channel string resource, is applied,
     * and the loop stops there. A parse error, such as malformed JSON or a missing "data", is
     * printed and the defaults stay.
     */
    private void parseConfig(String json) {
        try {
            JsonObject rootObj = new Gson().fromJson(json, JsonObject.class);
            for (JsonElement entry : rootObj.getAsJsonArray("data")) {
                JsonObject cfg = entry.getAsJsonObject();
                // Entries missing "key" or the channel field are skipped without error.
                if (cfg.has("key") && cfg.has(getString(R.string.channel))) {
                    if (AdConfig.getAppId(context).equalsIgnoreCase(cfg.get("key").getAsString())) {
                        // adDisabled is true only when the channel field's value is exactly the
                        // string "1.1"; any other value makes it false.
                        AdConfig.adDisabled = ("1.1".equals(cfg.get(getString(R.string.channel)).getAsString()));
                        // When disabled, the fixed intervals 5 and 10 are used and any counts in
                        // the entry are ignored. Otherwise each count overrides only when present;
                        // for example, {"videoCount":3} sets rewardInterval to 3 and leaves
                        // nativeInterval as it was.
                        if (AdConfig.adDisabled) {
                            AdConfig.rewardInterval = 5;
                            AdConfig.nativeInterval = 10;
                        } else {
                            if (cfg.has("videoCount"))
                                AdConfig.rewardInterval = cfg.get("videoCount").getAsInt();
                            if (cfg.has("dialogCount"))
                                AdConfig.nativeInterval = cfg.get("dialogCount").getAsInt();
                        }
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs after a match, no match or a caught exception alike, so startup continues
            // whatever the config holds.
            delayedStart();
        }
    }

    private void onConfigError(Throwable throwable) {
        if (retryCount > 3)
            delayedStart();
        else
            loadConfig();
        retryCount ++;
    }

    /**
     * adEnabled is a separate field from the adDisabled flag that parseConfig sets. The three
     * UserSession calls run in this order before the ad request.
     */
    private void startAdOrMain() {
        if (AdConfig.adEnabled) {
            UserSession.syncTempVip();
            UserSession.refreshVipStatus();
            UserSession.resetVipFlag();
            loadSplashAd();
        } else
            goToMain();
    }

    /**
     * Requests a 1080x1920 splash ad and passes a 3000 ms load timeout as the last argument. An
     * error or a timeout goes straight to MainActivity.
     */
    private void loadSplashAd() {
        adNative = AdSdkHelper.getAdManager().createAdNative(this);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialAdId(this))
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // String.valueOf turns a null message into the text "null" before logging.
                Log.d("LauncherActivity", String.valueOf(message));
                goToMain();
            }

            @Override
            public void onTimeout() {
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d("LauncherActivity", "开屏广告请求成功");
                if(ttSplashAd == null) {
                    return;
                }
                //获取SplashView
                View splashView = ttSplashAd.getSplashView();
                // Shows the ad only while the activity is not finishing and the container is
                // bound; otherwise the splash is skipped.
                if (splashView != null && !LauncherActivity.this.isFinishing() && mSplashContainer!=null) {
                    // With ads disabled by config, both the container and the ad view are made
                    // non-clickable and disabled before the view is attached.
                    if (AdConfig.adDisabled) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        splashView.setClickable(false);
                        splashView.setEnabled(false);
                    }
                    // Clears any earlier child so the container holds only this splash view.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(splashView);
                    mSplashContainer.setVisibility(View.VISIBLE);
                } else {
                    //无法展示时跳过这次开屏
                    goToMain();
                }

                // Skip and time-over both open MainActivity; click and show are only logged.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("LauncherActivity", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("LauncherActivity", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("LauncherActivity", "onAdSkip");
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("LauncherActivity", "onAdTimeOver");
                        goToMain();
                    }
                });
                // The download listener is attached only for download-type ads, and all of its
                // callbacks except onDownloadActive are empty.
                if (ttSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * The one-second delay comes before both the ad request and MainActivity. The no-argument
     * Handler binds to the calling thread's looper, which is the main thread for both callers
     * here.
     */
    private void delayedStart() {
        Handler handler = new Handler();
        //延时跳转
        handler.postDelayed(() -> startAdOrMain(), 1000);
    }

    @Override
    protected void initView() {
        // The ad SDK is initialised before anything else, even when the activity closes at once
        // below.
        AdSdkHelper.init(this);

        // An intent flagged FLAG_ACTIVITY_BROUGHT_TO_FRONT closes the activity without loading
        // config or ads.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        loadConfig();
    }

    @Override
    public void finish() {
        super.finish();

        // Applies to every finish call, including the ones from goToMain and initView, so closing
        // shows no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title removal and fullscreen are set before super.onCreate, so they are in place before
        // any content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad view from the container when the screen is destroyed.
        if (mSplashContainer != null)
            mSplashContainer.removeAllViews();

        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }
}

/*
 * Initializes the ad SDK once per process with the app id from AdConfig and hands out its manager.
 * init must run before getAdManager, which AdManager's constructor and getInstance call, or a
 * RuntimeException is thrown. The initialized flag makes repeated init calls do nothing.
 */
package com.gd.logo.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkHelper {

    private static boolean initialized;

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAppId(context))
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build();
    }

    private static void initSdk(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }

        TTAdManager manager = TTAdSdk.getAdManager();

        // Every call reapplies the direct-download network types: one set when ads are not
        // disabled, another when AdConfig.adDisabled is true.
        if (!AdConfig.adDisabled) {
            manager.setDirectDownloadNetworkType(4, 5, 3);
        } else {
            manager.setDirectDownloadNetworkType(2);
        }

        return manager;
    }

    public static void init(Context context) {
        initSdk(context);
    }
}

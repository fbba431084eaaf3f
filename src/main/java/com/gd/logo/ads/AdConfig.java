/*
 * Holds process-wide ad switches and frequency counters, and picks ad unit ids. Each id getter
 * returns a debug id when the app's ApplicationInfo carries the debuggable flag, and a release id
 * otherwise. AdManager and AdSdkHelper read and change these static fields directly.
 */
package com.gd.logo.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class AdConfig {
    public static boolean adDisabled;
    public static boolean adEnabled = true;
    /**
     * Position in AdManager's skip cycle. At 0 the next request shows an ad; it returns to 0 after
     * the interval has been skipped.
     */
    public static int nativeCounter;
    public static int nativeInterval = 1;
    public static int rewardCounter;
    public static int rewardInterval = 1;

    public static String getAppId(Context context) {
        boolean isApkInDebug = isDebugBuild(context);
        Log.i("AdConfig", "isApkInDebug = " + isApkInDebug);

        return isApkInDebug ? "YOUR_DEBUG_APP_ID" : "YOUR_APP_ID";
    }

    public static String getBannerAdId(Context context) {
        return isDebugBuild(context) ? "YOUR_DEBUG_BANNER_CODE_ID" : "YOUR_BANNER_CODE_ID";
    }

    public static String getNativeAdId(Context context) {
        return isDebugBuild(context) ? "YOUR_DEBUG_NATIVE_CODE_ID" : "YOUR_NATIVE_CODE_ID";
    }

    public static String getInterstitialAdId(Context context) {
        return isDebugBuild(context) ? "YOUR_DEBUG_INTERSTITIAL_CODE_ID" : "YOUR_INTERSTITIAL_CODE_ID";
    }

    public static String getRewardAdId(Context context) {
        return isDebugBuild(context) ? "YOUR_DEBUG_REWARD_CODE_ID" : "YOUR_REWARD_CODE_ID";
    }

    /**
     * Reads FLAG_DEBUGGABLE from the app's ApplicationInfo. Any exception while reading it counts
     * as a release build.
     */
    public static boolean isDebugBuild(Context context) {
        try {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}

/*
 * Stores the application context in a static field when the process starts, then starts the ad SDK
 * with the application.
 */
package com.gd.logo;

import android.app.Application;
import android.content.Context;

import com.gd.logo.ads.AdSdkHelper;

public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        AdSdkHelper.init(this);
    }
}

// Stands in for NiceVideoPlayer's helper calls (com.xiao.nicevideoplayer, not served).
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

/**
 * Helpers around the activity a player lives in.
 */
public class NiceUtil {

    /** Keeps the screen of the context's activity on while its video plays. */
    public static void keepScreenOn(Context context) {
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) (context instanceof Activity ? context : null);
    }
}

// Stands in for XXPermissions (com.hjq.permissions), the permission library, which no registry serves.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks the system for runtime permissions on behalf of an activity and reports which were granted.
 * Permissions already granted are reported at once, without asking.
 */
public class XXPermissions {

    private static int requests;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    /** Told the permissions granted, and whether they are all that were asked for. */
    public interface OnPermissionCallback {
        void onGranted(List<String> granted, boolean all);
    }

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /** Adds a permission to ask for. */
    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /** Asks for the permissions not yet granted, then tells the callback. */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            }
        }
        if (granted.size() == permissions.size()) {
            callback.onGranted(granted, true);
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Needs a ComponentActivity, where the library takes any Activity.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("XXPermissions#" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        if (entry.getValue() && !granted.contains(entry.getKey())) {
                            granted.add(entry.getKey());
                        }
                    }
                    // Denials show only as all false, since this stub has no onDenied callback.
                    callback.onGranted(granted, granted.size() == permissions.size());
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }
}

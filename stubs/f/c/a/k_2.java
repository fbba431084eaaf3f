// Stands in for the permission library behind f.c.a.k_2, which no registry serves.
package f.c.a;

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
public class k_2 {

    private static int requests;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    /** Told the permissions granted, and whether they are all that were asked for. */
    public interface Callback {
        void a(List<String> granted, boolean all);
    }

    private k_2(Activity activity) {
        this.activity = activity;
    }

    public static k_2 h(Activity activity) {
        return new k_2(activity);
    }

    /** Adds a permission to ask for. */
    public k_2 e(String permission) {
        permissions.add(permission);
        return this;
    }

    /** Asks for the permissions not yet granted, then tells the callback. */
    public void f(Callback callback) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            }
        }
        if (granted.size() == permissions.size()) {
            callback.a(granted, true);
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("k_2#" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        if (entry.getValue() && !granted.contains(entry.getKey())) {
                            granted.add(entry.getKey());
                        }
                    }
                    callback.a(granted, granted.size() == permissions.size());
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }
}

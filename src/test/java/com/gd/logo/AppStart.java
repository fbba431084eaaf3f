/*
 * Runs the app under Robolectric and makes no assertions. It fills a temporary storage folder with
 * twelve video files and an ad-config JSON, serves it with OssServer, and points system properties
 * at that server. From the launcher intent it opens each activity from the intent the previous one
 * started, and accepts the agreement dialog on the way. Finally it shows every page of the main
 * pager and writes a PNG of each step to target/screens. The number at the start of each screen
 * name sorts the files in visiting order.
 */
package com.gd.logo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gd.logo.activty.LauncherActivity;
import com.gd.logo.stub.OssServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does, from the manifest's launcher activity, with the storage
 * replacement of stubs/ holding made-up videos and the ad config; taps 同意 on the first start's
 * agreement and saves a screenshot of each screen it reaches in target/screens. Not part of the
 * test suite: the README's start runs it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        File storage = Files.createTempDirectory("storage").toFile();
        for (int i = 1; i <= 12; i++) {
            // %02d pads the number, so i = 3 gives "video/logo设计教程/03.第3课 logo设计.mp4" and the
            // names sort by lesson.
            write(new File(storage, String.format("video/logo设计教程/%02d.第%d课 logo设计.mp4", i, i)), "video " + i);
        }
        write(new File(storage, "adConfig.json"), "{\"data\":[{\"key\":\"YOUR_APP_ID\",\"huawei\":\"2.0\",\"videoCount\":3,\"dialogCount\":3}]}");
        OssServer server = OssServer.start(storage, "gd-logo-videos");
        // These are set before any activity is created.
        System.setProperty("oss.endpoint", server.endpoint());
        System.setProperty("oss.bucket", "gd-logo-videos");
        System.setProperty(LauncherActivity.CONFIG_URL_SETTING, server.endpoint() + "/gd-logo-videos/adConfig.json");
        SCREENS.mkdirs();

        // The package manager resolves the manifest's launcher activity, as a home screen would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.gd.logo");
        Activity activity = open(launch, "1-start");
        // Assumes the newest dialog after the first screen is the agreement; the positive button
        // is the one clicked.
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        save(agreement.getWindow().getDecorView(), "2-agreement");
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        activity = open(next(activity), "3-launcher");
        // The fourth screen is not saved here; its pages are saved one by one below.
        activity = open(next(activity), null);
        ViewPager pager = activity.findViewById(R.id.main_pager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            // Gives each page 2000 ms of looper time, 40 steps of run(), before the shot.
            run(2000);
            save(activity.getWindow().getDecorView(), "4-main-" + page + "-" + pager.getAdapter().getPageTitle(page));
        }
        server.stop();
    }

    private static Activity open(Intent intent, String screen) throws Exception {
        // Builds whatever class the intent names. setup() creates, starts and resumes it, and
        // visible() attaches its window so the decor view has a size for save().
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        run(500);
        if (screen != null) {
            save(activity.getWindow().getDecorView(), screen);
        }
        return activity;
    }

    /** Runs the main looper, real time passing for the stand-ins, until the activity starts another. */
    private static Intent next(Activity activity) throws Exception {
        // At most 300 rounds of about 100 ms of looper time, so a screen that starts nothing
        // within about 30 s of looper time fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            run(100);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " opened no screen");
    }

    private static void run(long ms) throws Exception {
        // Advances the main looper 50 ms a step, with 10 ms of real sleep so other threads can
        // progress; run(500) is 10 steps.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void save(View view, String name) throws Exception {
        // The view must be laid out, since Bitmap.createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }

    private static void write(File file, String text) throws Exception {
        // Creates nested folders such as video/logo设计教程 before writing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Robolectric tests for the launch flow: the consent dialog of StartActivity, the ad-config fetch
 * in LauncherActivity and the tabs of MainActivity. Before each test, a JDK HttpServer on a
 * loopback port chosen by the system serves /adConfig.json from the config field and counts every
 * request in hits. Its URL goes into the system property LauncherActivity reads, and oss.endpoint
 * points at the same server. AdConfig is reset to ads on with both intervals at 1. After each test
 * the server stops, both properties are cleared and tasks still queued on the main looper are run.
 */
package com.gd.logo.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.gd.logo.MainActivity;
import com.gd.logo.R;
import com.gd.logo.ads.AdConfig;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private HttpServer server;
    /**
     * Counts requests to the config handler from any thread; the retry test reads it to count
     * fetch attempts.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /** The ad config the server answers; null answers an error. */
    private volatile String config;

    @Before
    public void startConfigServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress(); a
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/adConfig.json", exchange -> {
            hits.incrementAndGet();
            byte[] body = config == null ? new byte[0] : config.getBytes(StandardCharsets.UTF_8);
            // A length of -1 means no body. A null config therefore gets a bare 500, and a set
            // config gets a 200 with its UTF-8 byte length.
            exchange.sendResponseHeaders(config == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(LauncherActivity.CONFIG_URL_SETTING, local + "/adConfig.json");
        // The home page lists its videos here too: this server has none.
        System.setProperty("oss.endpoint", local);
        // Because every test starts with rewardInterval at 1, the config test can tell from a
        // change away from 1 that a config was applied.
        AdConfig.adDisabled = false;
        AdConfig.rewardInterval = 1;
        AdConfig.nativeInterval = 1;
    }

    @After
    public void stopConfigServer() {
        server.stop(0);
        System.clearProperty(LauncherActivity.CONFIG_URL_SETTING);
        System.clearProperty("oss.endpoint");
        // Runs main-looper work left over from the test once the server is gone.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the paused main looper's clock by ms and runs the tasks that fall due; idle(0) runs
     * only tasks already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper, real time passing for the config request, until the activity starts another. */
    private static String waitForNext(Activity activity) throws Exception {
        // Runs at most 300 rounds of 10 ms real sleep plus 100 ms of looper time, about 3 s real
        // and 30 s virtual. This lets the background request finish and delayed posts fire; null
        // means nothing started.
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // getNextStartedActivity removes the intent it returns, so a second call sees the
                // next start, if any.
                return next.getComponent().getClassName();
            }
            Thread.sleep(10);
            idle(100);
        }
        return null;
    }

    /**
     * setup() takes the activity through create, start and resume, so the consent dialog is
     * already up when this returns.
     */
    private static StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs whatever the click posted at the current looper time.
        idle(0);
    }

    @Test
    public void firstStartAsksUntilAgreed() {
        StartActivity activity = start();
        // First run: declining the dialog finishes the activity and starts nothing.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = start();
        // Agreeing finishes the activity and opens LauncherActivity.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the dialog record cleared, a fresh start shows no dialog and goes straight to
        // LauncherActivity, so the agreement persisted.
        ShadowDialog.reset();
        activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherAppliesFirstMatchingConfigThenOpensMainAfterASecond() throws Exception {
        // Of the three entries, the first has another key. The second is the first with key
        // YOUR_APP_ID and carries the counts 3 and 4. The third matches the key too, and the
        // assertions show the second is the one applied.
        config = "{\"data\":[{\"key\":\"other\",\"huawei\":\"1.1\"},"
                + "{\"key\":\"YOUR_APP_ID\",\"huawei\":\"2.0\",\"videoCount\":3,\"dialogCount\":4},"
                + "{\"key\":\"YOUR_APP_ID\",\"huawei\":\"1.1\"}]}";
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Polls for up to about 3 s of real time until rewardInterval leaves 1, which marks the
        // config as applied.
        for (int i = 0; i < 300 && AdConfig.rewardInterval == 1; i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertFalse(AdConfig.adDisabled);
        assertEquals(3, AdConfig.rewardInterval);
        assertEquals(4, AdConfig.nativeInterval);
        // After 900 ms of looper time nothing has started yet, so main opens only later.
        idle(900);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Ads are on, so the splash request goes first; the stand-in has no ad and main opens.
        assertEquals(MainActivity.class.getName(), waitForNext(activity));
        assertTrue(activity.isFinishing());

        // A single matching entry with huawei 1.1 and videoCount 3: the test expects ads off and
        // intervals of 5 and 10.
        config = "{\"data\":[{\"key\":\"YOUR_APP_ID\",\"huawei\":\"1.1\",\"videoCount\":3}]}";
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForNext(activity));
        assertTrue(AdConfig.adDisabled);
        assertEquals(5, AdConfig.rewardInterval);
        assertEquals(10, AdConfig.nativeInterval);
    }

    @Test
    public void launcherRetriesAFailingFetchThreeTimesThenGoesOn() throws Exception {
        // config is still null, so every fetch gets a 500.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForNext(activity));
        // One first try plus three retries makes 4 requests before MainActivity opens.
        assertEquals(4, hits.get());

        // A launcher brought to the front of an existing task finishes at once without fetching,
        // so hits stays at 4.
        Intent front = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        activity = Robolectric.buildActivity(LauncherActivity.class, front).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(4, hits.get());
    }

    @Test
    public void mainShowsFourPagesAndOpensTheDesigner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_tabs);
        // The four expected tab titles, in display order.
        String[] titles = {"首页", "图文", "课程", "我的"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        activity.findViewById(R.id.main_design).performClick();
        assertEquals(LogSheJiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

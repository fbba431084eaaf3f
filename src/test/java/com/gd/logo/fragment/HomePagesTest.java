/*
 * Robolectric tests of the home, lessons and courses pages, each hosted in a bare
 * AppCompatActivity. The video tests start a local object-storage stub over a temp folder and
 * point the oss.endpoint and oss.bucket system properties at it. They then wait for the page's
 * background listing by polling and idling the main looper, assert what the rows hold, and check
 * that taps start the player with a URL whose body names the file. One test instead holds a raw
 * socket open so the listing is answered only after the page is removed. await is also used by
 * MyPageTest.
 */
package com.gd.logo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gd.logo.R;
import com.gd.logo.activty.OssVideosActivity;
import com.gd.logo.activty.SimplePlayer;
import com.gd.logo.activty.WebActivity;
import com.gd.logo.adapter.CourseAdapter;
import com.gd.logo.media.oss.OssManager;
import com.gd.logo.stub.OssServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    /**
     * Set by the tests that start storage and stopped after each test; JUnit makes a new instance
     * per test, so it stays null in tests that start none.
     */
    private OssServer server;

    /** Storage holding the named files in folder, each file holding its own name. */
    public static OssServer storage(String folder, String... names) throws Exception {
        // Each file goes under root/folder/name and holds the UTF-8 bytes of its own name, so
        // reading a served URL tells which file was hit, for example a body of 第07课.mp4.
        File root = Files.createTempDirectory("oss").toFile();
        for (String name : names) {
            File file = new File(root, folder + "/" + name);
            // mkdirs creates the folder and any path inside a name, such as the logo设计教程 part of
            // logo设计教程/1.mp4.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), name.getBytes("UTF-8"));
        }
        // The properties are set after the stub starts, so the app's storage client reaches this
        // stub; the next storage or heldStorage call overwrites them.
        OssServer server = OssServer.start(root, "test-videos");
        System.setProperty("oss.endpoint", server.endpoint());
        System.setProperty("oss.bucket", "test-videos");
        return server;
    }

    static OssServer lessons(int count) throws Exception {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            // %02d pads to two digits: i = 0 gives 第01课.mp4 and i = 11 gives 第12课.mp4, so the
            // names sort as strings in lesson order.
            names[i] = String.format("第%02d课.mp4", i + 1);
        }
        return storage("video/logo设计教程", names);
    }

    public static String read(String url) throws Exception {
        // Decodes the whole response body as UTF-8, matching how storage wrote each file's name.
        return new String(new URL(url).openStream().readAllBytes(), "UTF-8");
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about 10 s, idling the main looper each round
        // so results posted from background threads get delivered; on timeout it returns without
        // failing and leaves the caller's asserts to report it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Storage that takes the app's listing request and holds it until answerList answers it. */
    public static ServerSocket heldStorage() throws Exception {
        // Port 0 picks a free port, with backlog 1 and loopback only; the app's listing request
        // stays unanswered until the test accepts, reads and answers it.
        ServerSocket storage = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        System.setProperty("oss.endpoint", "http://127.0.0.1:" + storage.getLocalPort());
        return storage;
    }

    /** Answers a held listing request with the keys, then waits for the app's listing thread to end. */
    public static void answerList(Socket request, String... keys) throws Exception {
        // The listing thread is found before answering, while it is still blocked inside
        // OssManager code, since after the answer it may already be gone; findFirst().get() throws
        // if no live thread has OssManager on its stack.
        Thread listing = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> Arrays.toString(t.getStackTrace()).contains(OssManager.class.getName())).findFirst().get();
        BufferedReader in = new BufferedReader(new InputStreamReader(request.getInputStream()));
        // Skips the request line and headers up to the blank line that ends them; any request body
        // is never read.
        while (!in.readLine().isEmpty()) {
        }
        // IsTruncated false marks this as the last page, so one answer ends the listing; each key
        // becomes one Contents entry, and with no keys the list is empty.
        StringBuilder body = new StringBuilder("<ListBucketResult><IsTruncated>false</IsTruncated>");
        for (String key : keys) {
            body.append("<Contents><Key>").append(key).append("</Key></Contents>");
        }
        byte[] bytes = body.append("</ListBucketResult>").toString().getBytes("UTF-8");
        // Content-Length uses the UTF-8 byte count, not the character count, since keys may hold
        // Chinese text; Connection: close plus closing the socket ends the exchange.
        request.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/xml\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
        request.getOutputStream().write(bytes);
        request.close();
        // Waits up to 10 s for the listing thread, then idles the main looper so whatever it
        // posted runs before the test's asserts.
        listing.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AppCompatActivity host(Fragment page) {
        // setup runs create, start and resume, and visible attaches the window so the rows are
        // laid out and children have positions that tap can aim at.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        // commitNow attaches the page synchronously, and the idle then runs any work it posted
        // while being created.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The player the activity started: its title, and the body its URL reads. */
    static String played(AppCompatActivity activity) throws Exception {
        // getNextStartedActivity consumes one started intent, so each call checks one tap's
        // result; with none it returns null and getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), intent.getComponent().getClassName());
        // Returns the title extra, a space, then the body served at the url extra, for example
        // 第07课 第07课.mp4.
        return intent.getStringExtra("title") + " " + read(intent.getStringExtra("url"));
    }

    static void tap(View view, float x) {
        // Sends a down and an up 50 ms apart at the same x, with y fixed at 10, to the row itself,
        // so the row decides which child lies under x.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @After
    public void stopStorage() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void homeRowsListTheVideosAndTapsPlayThem() throws Exception {
        // Twelve lessons, 第01课 to 第12课; the asserts show row one holding five and row two starting
        // at 第06课, so row two's child 1 is 第07课 and child 4 is 第10课.
        server = lessons(12);
        HouseFragment page = new HouseFragment();
        AppCompatActivity activity = host(page);
        // Row two gaining children signals that the listing arrived and both rows were built.
        await(() -> page.horlistview_two.getChildCount() > 0);

        assertEquals(5, page.horlistview_one.getChildCount());
        assertEquals("第01课", ((TextView) page.horlistview_one.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("第10课", ((TextView) page.horlistview_two.getChildAt(4).findViewById(R.id.title)).getText().toString());

        View second = page.horlistview_two.getChildAt(1);
        // Aims 5 px inside the second child's left edge, so the touch lands on 第07课 and not on a
        // neighbour.
        tap(page.horlistview_two, second.getLeft() + 5);
        assertEquals("第07课 第07课.mp4", played(activity));

        // The banner's first child is its ViewPager; advancing the main looper clock by 5 s moves
        // it from page 0 to page 1.
        ViewPager pager = (ViewPager) page.banner.getChildAt(0);
        assertEquals(0, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());

        ((ViewPager) page.banner2.getChildAt(0)).getChildAt(0).performClick();
        // Consumes the intent started by clicking banner2's first page, which plays the first
        // lesson.
        assertEquals("第01课 第01课.mp4", played(activity));
    }

    @Test
    public void homeRowsStayEmptyWithFewerThanFiveVideos() throws Exception {
        // The fifth video is in a sibling folder whose name starts with the listed one's.
        server = storage("video", "logo设计教程/1.mp4", "logo设计教程/2.mp4", "logo设计教程/3.mp4", "logo设计教程/4.mp4",
                "logo设计教程-旧/5.mp4");
        HouseFragment page = new HouseFragment();
        host(page);
        // Waits on videoList rather than on the rows, because with only four videos the rows never
        // get an adapter.
        await(() -> page.videoList != null);

        // Only the four files under the listed folder count; the sibling's 5.mp4 is left out, and
        // four is below the five the rows need, so neither row gets an adapter.
        assertEquals(4, page.videoList.size());
        assertNull(page.horlistview_one.getAdapter());
        assertNull(page.horlistview_two.getAdapter());
    }

    @Test
    public void leavingHomeBeforeTheListArrivesDropsIt() throws Exception {
        // Collects uncaught exceptions from any thread, such as the app's listing thread, so a
        // crash while delivering to a removed page fails the final assert.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try (ServerSocket storage = heldStorage()) {
            HouseFragment page = new HouseFragment();
            AppCompatActivity activity = host(page);
            // accept blocks until the page sends its listing request, so the page is removed only
            // once the listing is in flight.
            Socket request = storage.accept();
            activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            // Answering with no keys lets the listing finish after its page is gone; answerList
            // joins that thread and idles the looper, so any crash is recorded before the handler
            // is restored.
            answerList(request);
        } finally {
            // Restores the previous handler even when an assert or socket call throws.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void lessonsListTheAssetWithCyclingCoversAndTapOpensThePage() throws Exception {
        Tab2Fragment page = new Tab2Fragment();
        AppCompatActivity activity = host(page);
        // The lessons list is read straight after hosting, with no storage and no waiting.
        CourseAdapter adapter = (CourseAdapter) page.list.getAdapter();

        assertEquals(8, adapter.getItemCount());
        // The covers cycle through six images: position 5 uses tuwen6 and position 6 wraps back to
        // tuwen1.
        assertEquals(R.mipmap.tuwen6, adapter.getItem(5).getImgId());
        assertEquals(R.mipmap.tuwen1, adapter.getItem(6).getImgId());
        // Tapping position 1 opens lessons/2.html, one past the position, in WebActivity with that
        // lesson's title.
        page.list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        assertEquals("file:///android_asset/lessons/2.html", url);
        assertEquals("配色基础：品牌色怎么选", intent.getStringExtra("title"));
        try (InputStream lesson = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(lesson.readAllBytes(), "UTF-8").contains("<h2>配色基础：品牌色怎么选</h2>"));
        }
    }

    @Test
    public void coursesOpenTheirVideosTheGatedOnesAfterTheRewardAd() {
        AppCompatActivity activity = host(new CourseFragment());
        // ids and tags are parallel arrays: the view at index i must open OssVideosActivity with
        // the tag video/python/ plus tags[i], so banner3 opens video/python/96天从小白炼成PYTHON开发大神.
        int[] ids = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.banner2, R.id.banner3, R.id.banner4};
        String[] tags = {"入门到精通/1", "入门到精通/2", "入门到精通/3", "入门到精通/4", "2021全套Python 21天从入门到精通/1",
                "96天从小白炼成PYTHON开发大神", "老男孩python全栈开发/1"};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // Idling after each click lets any posted step run before the started intent is read,
            // so openings that happen after posted work are seen as well as direct ones.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(OssVideosActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("video/python/" + tags[i], intent.getStringExtra("tag"));
        }
    }
}

/*
 * Robolectric tests for the single-video player and for the course list, which reads a storage
 * folder served by a local stub. Before each test, every media source reports a 60 s duration, so
 * players can reach STARTED. playing reads the private MediaPlayer of a NiceVideoPlayer by
 * reflection. For stub URLs it swaps the URL for the body the stub serves, so checks compare file
 * names and player state.
 */
package com.gd.logo.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.gd.logo.Tips;
import com.gd.logo.adapter.VideoListAdapter;
import com.gd.logo.fragment.HomePagesTest;
import com.gd.logo.stub.OssServer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayersTest {

    @Before
    public void mediaPlays() {
        // MediaInfo(60000, 0) gives any data source a 60 000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** What the player plays (the url, or the body an http url reads), and whether it has started. */
    static String playing(NiceVideoPlayer player) throws Exception {
        // Runs posted work first, so the player has set its source and started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer media = shadowOf((MediaPlayer) ReflectionHelpers.getField(player, "mediaPlayer"));
        String url = ReflectionHelpers.getField(media.getDataSource(), "dataSource");
        // A URL under /test-videos/ is fetched and its body used in its place; any other URL is
        // returned as is, followed by the shadow's state.
        return (url.contains("/test-videos/") ? HomePagesTest.read(url) : url) + " " + media.getState();
    }

    @Test
    public void playerPlaysItsExtrasAndBackLeavesFullScreenFirst() throws Exception {
        // This URL is not under /test-videos/, so playing returns it unchanged without fetching
        // it.
        String url = "http://127.0.0.1:1/a.mp4";
        SimplePlayer activity = Robolectric.buildActivity(SimplePlayer.class,
                new Intent(RuntimeEnvironment.getApplication(), SimplePlayer.class)
                        .putExtra("title", "第一课").putExtra("url", url)).setup().get();

        assertEquals("第一课", activity.topBar.getTopBar().getTitle().toString());
        assertEquals(url + " STARTED", playing(activity.videoPlayer));
        assertTrue(activity.videoPlayer.isFullScreen());

        // The first back leaves full screen without finishing; the second back finishes.
        activity.onBackPressed();
        assertFalse(activity.videoPlayer.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void courseVideosPlayInNumberOrderOthersAfterTheRewardAd() throws Exception {
        // Files listed out of order are expected in numeric order, 1, 2, 10, rather than string
        // order.
        String tag = "video/python/入门到精通/2";
        OssServer server = HomePagesTest.storage(tag, "10.装饰器.mp4", "2.变量.mp4", "1.安装.mp4");
        OssVideosActivity activity = Robolectric.buildActivity(OssVideosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OssVideosActivity.class).putExtra("tag", tag)).setup().visible().get();
        // A loading tip shows while the listing is fetched.
        assertEquals("正在加载", Tips.latest());
        VideoListAdapter adapter = (VideoListAdapter) activity.list.getAdapter();
        // Waits for the listing to reach the adapter.
        HomePagesTest.await(() -> adapter.getItemCount() > 0);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2.变量", adapter.getItem(1).getFileNameWithoutSuffix());
        // The first item plays at once, and its name without the suffix becomes the title.
        assertEquals("1.安装", activity.topBar.getTopBar().getTitle().toString());
        assertEquals("1.安装.mp4 STARTED", playing(activity.videoPlayer));

        // Clicking position 2 plays the 10th video and marks it selected; position 0 plays the
        // first again.
        activity.list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("10.装饰器.mp4 STARTED", playing(activity.videoPlayer));
        assertEquals(2, adapter.selectedPosition);
        activity.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1.安装.mp4 STARTED", playing(activity.videoPlayer));
        server.stop();
    }

    @Test
    public void emptyCourseFolderLeavesTheListEmpty() throws Exception {
        String tag = "video/python/入门到精通/3";
        // A listing with no files.
        OssServer server = HomePagesTest.storage(tag);
        OssVideosActivity activity = Robolectric.buildActivity(OssVideosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OssVideosActivity.class).putExtra("tag", tag)).setup().visible().get();
        // The loading dialog closing marks the listing as done.
        HomePagesTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertEquals(0, activity.list.getAdapter().getItemCount());
        server.stop();
    }

    @Test
    public void leavingBeforeTheListArrivesPlaysNothing() throws Exception {
        ActivityController<OssVideosActivity> screen;
        // The held socket accepts the list request without answering, so the screen can be
        // destroyed while the request is pending.
        try (ServerSocket storage = HomePagesTest.heldStorage()) {
            screen = Robolectric.buildActivity(OssVideosActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OssVideosActivity.class).putExtra("tag", "video/x")).setup().visible();
            Socket request = storage.accept();
            screen.pause().stop().destroy();
            // The listing is answered only after destroy.
            HomePagesTest.answerList(request, "video/x/1.a.mp4");
        }
        // No MediaPlayer was ever created, so the late listing started nothing.
        assertNull(ReflectionHelpers.getField(screen.get().videoPlayer, "mediaPlayer"));
    }
}

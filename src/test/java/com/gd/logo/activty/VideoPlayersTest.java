package com.gd.logo.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayersTest {

    @Before
    public void mediaPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** The url the player plays, and whether it has started. */
    static String playing(NiceVideoPlayer player) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer media = shadowOf((MediaPlayer) ReflectionHelpers.getField(player, "mediaPlayer"));
        return media.getDataSource().toString() + " " + media.getState();
    }

    @Test
    public void playerPlaysItsExtrasAndBackLeavesFullScreenFirst() {
        String url = "http://127.0.0.1:1/test-videos/a.mp4";
        SimplePlayer activity = Robolectric.buildActivity(SimplePlayer.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), SimplePlayer.class)
                        .putExtra("title", "第一课").putExtra("url", url)).setup().get();

        assertEquals("第一课", activity.topBar.getTopBar().getTitle().toString());
        assertEquals(DataSource.toDataSource(url) + " STARTED", playing(activity.videoPlayer));
        assertTrue(activity.videoPlayer.e());

        activity.onBackPressed();
        assertFalse(activity.videoPlayer.e());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

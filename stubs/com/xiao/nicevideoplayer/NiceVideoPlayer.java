// Stands in for NiceVideoPlayer's player view (com.xiao.nicevideoplayer, not served): plays a url
// through android.media.MediaPlayer on a TextureView, inline or full screen.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Video view: setUp() sets the source, start() prepares and plays it, release() releases it.
 * enterFullScreen() moves the picture into the activity's content in landscape, exitFullScreen() brings it back.
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /** The platform player, android.media.MediaPlayer; the only one built here. */
    public static final int TYPE_NATIVE = 222;

    private final FrameLayout container;
    private TxVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        container.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Every type plays through the platform player ({@link #TYPE_NATIVE}) here. */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        container.removeView(this.controller);
        this.controller = controller;
        controller.player = this;
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Prepares the source and plays it once ready; the player before this one is released. */
    public void start() {
        if (mediaPlayer != null) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        // No audio focus is requested here, unlike NiceVideoPlayer, which asks for it before
        // playing.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            show("");
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            show("播放失败");
            return true;
        });
        mediaPlayer.setOnCompletionListener(mp -> show("播放完成"));
        show("加载中…");
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            show("播放失败");
        }
    }

    /** Pauses a playing video, or plays a paused one. */
    void toggle() {
        if (mediaPlayer == null) {
            start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            show("已暂停");
        } else {
            mediaPlayer.start();
            show("");
        }
    }

    private void show(String state) {
        if (controller != null) {
            controller.showState(state);
        }
    }

    /** Releases the media player and leaves full screen. */
    public void release() {
        exitFullScreen();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        NiceVideoPlayerManager.instance().forget(this);
    }

    /** Enters full screen: landscape, over the activity's content. */
    public void enterFullScreen() {
        Activity activity = NiceUtil.scanForActivity(getContext());
        if (fullScreen || activity == null) {
            return;
        }
        // The action bar stays shown here, while NiceVideoPlayer hides it in full screen.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        removeView(container);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Leaves full screen, back into this view in portrait. */
    public void exitFullScreen() {
        Activity activity = NiceUtil.scanForActivity(getContext());
        if (!fullScreen || activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ViewGroup) container.getParent()).removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}

/*
 * Plays a single video in full screen, using the URL and title that launch() puts in the intent.
 * initView adds a back button, sets up and starts the player, and then has the shared ad manager
 * load a native insert ad for this activity. Back presses first leave full screen, and onDestroy
 * releases the player held by the player manager.
 */
package com.gd.logo.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.gd.logo.R;
import com.gd.logo.ads.AdManager;
import com.gd.logo.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class SimplePlayer extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Steps are ordered: the URL is set, then the controller is attached, then full screen is
     * entered before start(), so playback begins in full screen. The same title is shown on the
     * top bar and on the controller.
     */
    private void playVideo() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        topBar.setTitle(title);
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.enterFullScreen();
        videoPlayer.start();
    }


    private void onBackClick(View view) {
        finish();
    }

    /**
     * A first back press while in full screen only exits full screen and returns. A later press,
     * made when the player is no longer full screen, falls through to the base handling.
     */
    @Override
    protected void doOnBackPressed() {
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }

    @Override
    protected void initView() {

        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> {
            onBackClick(v);
        });
        playVideo();

        // The manager is a shared instance, so this activity is set on it right before the ad load
        // is requested.
        AdManager manager = AdManager.getInstance();
        manager.setActivity(this);
        manager.loadNativeInsertAd();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception thrown while releasing the player is printed and does not escape
        // onDestroy.
        try {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }
}

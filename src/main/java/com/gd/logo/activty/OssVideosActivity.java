/*
 * Lists and plays the videos for one tag. It fetches the tag's files from OssManager, sorts them
 * by the number before the first dot in each name, shows them in a one-column list and plays the
 * first one from a signed URL. Clicking position 0 calls refreshPlayer at once; any other position
 * calls showRewardVideoAd instead. refreshPlayer plays the item at selectedIndex and moves the
 * list highlight to it.
 */
package com.gd.logo.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gd.logo.R;
import com.gd.logo.ads.AdManager;
import com.gd.logo.adapter.VideoListAdapter;
import com.gd.logo.base.BaseActivity;
import com.gd.logo.decoration.SpaceItemDecoration;
import com.gd.logo.media.oss.ListCallback;
import com.gd.logo.media.oss.OssFile;
import com.gd.logo.media.oss.OssManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.xiao.nicevideoplayer.NiceUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OssVideosActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    /**
     * Passed to OssManager.listFiles. It is set from the "tag" extra in initView and is null when
     * that extra is absent.
     */
    private String tag = "";
    private VideoListAdapter adapter;
    private QMUITipDialog loadingDialog;
    /**
     * The file now playing; playVideo reads its name and key.
     */
    private OssFile currentVideo;
    /**
     * The last clicked position; refreshPlayer plays the item at this index.
     */
    private int selectedIndex;

    //加载视频列表
    private void loadVideoList() {
        loadingDialog.show();
        // The result is handled inside runOnUiThread, so the UI work runs on the main thread
        // whichever thread the callback uses.
        OssManager.getInstance().listFiles(tag, new ListCallback() {
            @Override
            public void onResult(Object result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // A null or empty result, or one that arrives after the screen closed,
                        // leaves the list empty and plays nothing.
                        if (result == null || ((List<OssFile>) result).isEmpty() || isDestroyed())
                            return;
                        // The callback returns a plain Object, which is cast to a list of OssFile
                        // here.
                        List<OssFile> files = (List<OssFile>)result;
                        sortVideos(files);
                        adapter.addData(files);
                        // The first item after sorting plays automatically.
                        currentVideo = adapter.getItem(0);
                        playVideo();
                    }
                });
            }
        });
    }

    /**
     * Releases any earlier playback before setting up the new one. The top bar and the controller
     * both show the file name without its suffix. afterVideoStart runs only after start and
     * keepScreenOn.
     */
    private void playVideo() {
        if(videoPlayer != null) {
            videoPlayer.release();
        }

        topBar.setTitle(currentVideo.getFileNameWithoutSuffix());

        // The file key is exchanged for a signed URL on every play.
        String url = OssManager.getInstance().getSignedUrl(currentVideo.getKey());
        // Passes the native player type to the player before setting the signed URL.
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(currentVideo.getFileNameWithoutSuffix());
        videoPlayer.setController(controller);
        videoPlayer.start();
        NiceUtil.keepScreenOn(context);

        afterVideoStart();
    }

    private void onBackClicked(View btn) {
        finish();
    }

    /**
     * Entry point for other screens; the tag becomes the "tag" extra that initView reads.
     */
    public static void start(Context context, String tag) {
        Intent intent = new Intent(context, OssVideosActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    // 按文件名前缀的数字升序排列
    private void sortVideos(List<OssFile> files) {
        Collections.sort(files, new Comparator<OssFile>() {
            @Override
            public int compare(OssFile first, OssFile second) {
                String name1 = first.getFileName();
                String name2 = second.getFileName();
                // Each name must begin with digits before its first dot. For example, "12.mp4"
                // gives 12 and sorts after "3.mp4", which gives 3. A name such as "intro.mp4"
                // makes parseInt throw NumberFormatException out of the sort.
                String[] names1 = name1.split("\\.");
                String[] names2 = name2.split("\\.");
                int id1 = Integer.parseInt(names1[0]);
                int id2 = Integer.parseInt(names2[0]);

                if(id1 > id2)
                    return 1;
                if(id1 < id2)
                    return -1;
                return 0;
            }
        });
    }

    @Override
    protected void handleBackPressed() {
        // While full-screen, Back only leaves full-screen; it reaches the base handling only when
        // the player is not full-screen.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.handleBackPressed();
        }
    }

    @Override
    protected void refreshPlayer() {
        super.refreshPlayer();
        // The highlight moves and the whole list redraws before the new video starts.
        currentVideo = adapter.getItem(selectedIndex);
        adapter.selectedPosition = selectedIndex;
        adapter.notifyDataSetChanged();
        playVideo();
    }

    @Override
    protected void initView() {
        tag = getIntent().getStringExtra("tag");

        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackClicked(v));

        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.addItemDecoration(new SpaceItemDecoration(1, 10, 10));
        adapter = new VideoListAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                OssVideosActivity.this.selectedIndex = position;
                // Position 0 plays without going through the reward ad.
                if (position == 0) {
                    refreshPlayer();
                } else {
                    showRewardVideoAd();
                }
            }
        });
        list.setAdapter(adapter);

        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord("正在加载");
        loadingDialog = builder.create();

        // The video list load starts first; AdManager is then given this screen's activity before
        // it loads the native insert ad.
        loadVideoList();
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(activity);
        adManager.loadNativeInsertAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the player held by NiceVideoPlayerManager before the base teardown.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adapter_test_ui;
    }
}

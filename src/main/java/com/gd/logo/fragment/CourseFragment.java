/*
 * Lists Python course videos. The first entry opens at once, while the other six are gated behind
 * a reward ad. onViewClick records which gated view was tapped and calls showRewardAd. When
 * AdFragment reports that the ad has closed, onAdClosed maps the recorded id to a video folder
 * path and opens it with OssVideosActivity.
 */
package com.gd.logo.fragment;

import android.view.View;

import butterknife.OnClick;

import com.gd.logo.R;
import com.gd.logo.ads.AdFragment;
import com.gd.logo.activty.OssVideosActivity;

public class CourseFragment extends AdFragment {

    /**
     * Set only in onViewClick and never cleared, so each call to onAdClosed opens the last gated
     * entry that was tapped.
     */
    private int clickedId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_ui;
    }

    /**
     * Nothing to load here. The clickable views come from the layout and are wired by
     * CourseFragment_ViewBinding.
     */
    @Override
    protected void loadItems() {

    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.banner2, R.id.banner3, R.id.banner4})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                OssVideosActivity.start(getActivity(), "video/python/入门到精通/1");
                break;
            // The other entries open only after the reward ad, see onAdClosed
            case R.id.iv2:
            case R.id.iv3:
            case R.id.iv4:
            case R.id.banner2:
            case R.id.banner3:
            case R.id.banner4:
                clickedId = view.getId();
                showRewardAd();
                break;
        }
    }

    @Override
    protected void onAdClosed() {
        switch (clickedId) {
            case R.id.iv2:
                OssVideosActivity.start(getActivity(), "video/python/入门到精通/2");
                break;
            case R.id.iv3:
                OssVideosActivity.start(getActivity(), "video/python/入门到精通/3");
                break;
            case R.id.iv4:
                OssVideosActivity.start(getActivity(), "video/python/入门到精通/4");
                break;
            case R.id.banner2:
                OssVideosActivity.start(getActivity(), "video/python/2021全套Python 21天从入门到精通/1");
                break;
            case R.id.banner3:
                OssVideosActivity.start(getActivity(), "video/python/96天从小白炼成PYTHON开发大神");
                break;
            case R.id.banner4:
                OssVideosActivity.start(getActivity(), "video/python/老男孩python全栈开发/1");
                break;
        }
    }

    /**
     * Does nothing, so only onAdClosed opens a gated video.
     */
    @Override
    protected void onAdDialogClosed() {

    }
}

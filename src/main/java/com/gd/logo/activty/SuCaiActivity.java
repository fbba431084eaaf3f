/*
 * Shows a tab bar over a pager of seven fragments, along with close buttons and a gallery button.
 * onCreate sets the layout and calls initView, which builds the fragment list, attaches the inner
 * adapter that reads that list and the titles array, links the tabs to the pager, and registers
 * this activity for clicks. When the gallery button is used, the image the user picks is resolved
 * to a path by getMediaPath, sent out in a broadcast, and the screen then closes.
 */
package com.gd.logo.activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gd.logo.R;
import com.gd.logo.fragment.SuCaiDongWuFragment;
import com.gd.logo.fragment.SuCaiJiHeFragment;
import com.gd.logo.fragment.SuCaiMoBanFragment;
import com.gd.logo.fragment.SuCaiTuBiaoFragment;
import com.gd.logo.fragment.SuCaiTuXingFragment;
import com.gd.logo.fragment.SuCaiYouXiFragment;
import com.gd.logo.fragment.SuCaiZhiWuFragment;
import com.gd.logo.init.GlideImageLoader;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SuCaiActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * This list is filled in initView and read by the adapter, so the adapter must not be used
     * before initView runs.
     */
    private ArrayList<Fragment> fragments;
    /**
     * The titles are matched to fragments by index: position 0 is the first fragment added, and so
     * on. Both collections hold seven entries and must stay the same length, or getPageTitle will
     * go out of bounds.
     */
    private String[] titles = {"模版", "几何", "图形", "图标", "游戏", "植物", "动物"};


    private void initView() {
        TabLayout tabLayout = findViewById(R.id.tl_my_order);
        ViewPager viewPager = findViewById(R.id.vp_my_order);
        fragments = new ArrayList<>();
        fragments.add(new SuCaiMoBanFragment());
        fragments.add(new SuCaiJiHeFragment());
        fragments.add(new SuCaiTuXingFragment());
        fragments.add(new SuCaiTuBiaoFragment());
        fragments.add(new SuCaiYouXiFragment());
        fragments.add(new SuCaiZhiWuFragment());
        fragments.add(new SuCaiDongWuFragment());


        FragmentManager fm = getSupportFragmentManager();
        viewPager.setAdapter(new SuCaiPagerAdapter(fm));
        // 标签栏与viewpager关联
        tabLayout.setupWithViewPager(viewPager);

        // All three views send their clicks to onClick below.
        findViewById(R.id.log_sucai_close).setOnClickListener(this);
        findViewById(R.id.log_xc).setOnClickListener(this);
        findViewById(R.id.log_sucai_btn).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.log_sucai_close:
            // Both the close view and the bottom button simply finish the screen.
            case R.id.log_sucai_btn:
                finish();
                break;
            case R.id.log_xc:
                // Opens an image-only gallery using Glide for loading, with preview and zoom
                // animation turned on.
                PictureSelectionModel model = PictureSelector.create(SuCaiActivity.this).openGallery(PictureMimeType.ofImage());
                model.imageEngine(GlideImageLoader.getInstance());
                model.isPreviewImage(true);
                model.isZoomAnim(true);
                // At most one item can be selected, which is why onResult reads only index 0.
                model.maxSelectNum(1);
                model.forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty or null result leaves the screen open, and nothing is
                        // broadcast.
                        if (result == null || result.size() == 0) { //没有选中则返回
                            return;
                        }
                        String path = getMediaPath(result.get(0));
                        // The chosen path goes out in a broadcast with action "com.cb.log_sheji",
                        // extra "obj" set to the path and extra "type" set to "str". Afterwards
                        // the screen closes.
                        Intent intent = new Intent("com.cb.log_sheji");
                        intent.putExtra("obj", path);
                        intent.putExtra("type", "str");
                        sendBroadcast(intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_sucai);
        initView();
    }


    public class SuCaiPagerAdapter extends FragmentPagerAdapter {

        public SuCaiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Left empty so pages scrolled out of view are not destroyed; every fragment keeps its
         * state for the life of the pager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不销毁页面
        }

        @Override
        public int getCount() {
            // The count comes from the fragments list, so with seven fragments there are seven
            // tabs.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index as getItem. For example, position 1 gives the second title and
            // the second fragment added.
            return titles[position];
        }
    }

    /**
     * Picks a path from the selected item based on its isCut() and isCompressed() checks. When that
     * file is absent it falls back to getRealPath(), and after further checks to getAndroidQToPath()
     * and then getOriginalPath(). The returned path may not exist.
     */
    public String getMediaPath(LocalMedia result) {
        String media_path;
        // A cut item counts as cut only when it is not also compressed. For example, an item that
        // is both cut and compressed takes the compress path.
        if (result.isCut() && !result.isCompressed()) {
            media_path = result.getCutPath();
        } else if (result.isCompressed()) {
            media_path = result.getCompressPath();
        } else {
            media_path = result.getPath();
        }
        File media_file = new File(media_path);
        // The chosen path is checked on disk, and getRealPath replaces it if that file is missing.
        if (!media_file.exists()) {
            media_path = result.getRealPath();
        }
        media_file = new File(media_path);
        if (!media_file.exists()) {
            media_path = result.getAndroidQToPath();
        }
        // This is the only step that checks for null, so a null Android Q path also falls back to
        // the original path.
        if (media_path == null || !new File(media_path).exists()) {
            media_path = result.getOriginalPath();
        }
        return media_path;
    }

}

/*
 * Hosts three background pages in a tabbed ViewPager and lets the user pick one gallery image
 * instead. The fragments list is filled in onCreate before the adapter is set, since the adapter
 * reads its count and pages from that list. Every button but the gallery one simply closes the
 * screen. A picked image's path goes out in a broadcast with the path under "obj" and "str2" under
 * "type", and the screen then finishes.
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
import com.gd.logo.fragment.BeiJingChunSeFragment;
import com.gd.logo.fragment.BeiJingJianBianFragment;
import com.gd.logo.fragment.BeiJingZhuangShiFragment;
import com.gd.logo.init.GlideImageLoader;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed browser of backgrounds, built as SuCaiActivity. A tap in a tab sends "int2", an image
 * picked from the gallery "str2"; both replace the design's background, and the screen closes.
 */
public class BeiJingActivity extends FragmentActivity implements View.OnClickListener {

    private final List<Fragment> fragments = new ArrayList<>();
    private final String[] titles = {"纯色", "渐变", "装饰"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_sucai);
        // The order here sets the page order and must follow titles, which getPageTitle reads by
        // the same index.
        fragments.add(new BeiJingChunSeFragment());
        fragments.add(new BeiJingJianBianFragment());
        fragments.add(new BeiJingZhuangShiFragment());
        ViewPager viewPager = findViewById(R.id.vp_my_order);
        viewPager.setAdapter(new BeiJingPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tl_my_order)).setupWithViewPager(viewPager);
        // The close button, the gallery button and the third button all route to onClick, which
        // tells them apart by id.
        findViewById(R.id.log_sucai_close).setOnClickListener(this);
        findViewById(R.id.log_xc).setOnClickListener(this);
        findViewById(R.id.log_sucai_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click not from the gallery button closes the screen without sending anything.
        if (v.getId() != R.id.log_xc) {
            finish();
            return;
        }
        // Opens an image-only gallery drawn through Glide, with preview and zoom animation, and
        // lets the user take at most one picture.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.getInstance())
                .isPreviewImage(true)
                .isZoomAnim(true)
                .maxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty or missing result sends nothing and leaves the screen open.
                        if (result == null || result.size() == 0) {
                            return;
                        }
                        Intent intent = new Intent("com.cb.log_sheji");
                        // Only the first item is sent; with at most one selectable there is never
                        // more.
                        intent.putExtra("obj", getMediaPath(result.get(0)));
                        intent.putExtra("type", "str2");
                        sendBroadcast(intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Chooses what SuCaiActivity.getMediaPath ends up with: the cut or compressed file, else the
     * path; the real path when that file is absent, the Android Q copy when that one is absent
     * too, and the original path when the copy is absent as well.
     */
    private String getMediaPath(LocalMedia media) {
        // Example: a cropped but uncompressed image uses the crop path, a compressed one uses the
        // compress path whether or not it was cropped, and any other uses the plain path.
        String path = media.isCut() && !media.isCompressed() ? media.getCutPath()
                : media.isCompressed() ? media.getCompressPath() : media.getPath();
        if (!new File(path).exists()) {
            path = new File(media.getRealPath()).exists() ? media.getRealPath() : media.getAndroidQToPath();
        }
        // The null check covers an Android Q copy path that is missing after the step above.
        if (path == null || !new File(path).exists()) {
            path = media.getOriginalPath();
        }
        return path;
    }

    private class BeiJingPagerAdapter extends FragmentPagerAdapter {

        BeiJingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Left empty, as in SuCaiActivity, so all three pages keep their fragments.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}

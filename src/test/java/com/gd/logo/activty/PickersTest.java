/*
 * Robolectric tests of the SuCaiActivity and BeiJingActivity pickers: their tab titles, the
 * broadcast they send, and the gallery path. A tapped grid cell or a gallery result is broadcast
 * as "com.cb.log_sheji" with "type" and "obj" extras, and the picker finishes; an empty gallery
 * result leaves it open. Helpers read the last broadcast, join the tab titles, tap a cell on a
 * given fragment page, and call the gallery's result listener directly. The last test checks which
 * LocalMedia path getMediaPath picks.
 */
package com.gd.logo.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.gd.logo.R;
import com.gd.logo.fragment.BeiJingJianBianFragment;
import com.gd.logo.fragment.SuCaiDongWuFragment;
import com.gd.logo.init.GlideImageLoader;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private static Intent lastSent() {
        // Reads broadcasts recorded on the application; null when none was sent, so tests can
        // assert nothing went out.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    private static String titles(FragmentActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tl_my_order);
        StringBuilder s = new StringBuilder();
        // Joins titles with single spaces and trims the trailing one.
        for (int i = 0; i < tabs.getTabCount(); i++) s.append(tabs.getTabAt(i).getText()).append(' ');
        return s.toString().trim();
    }

    /** Turns to the tab and taps the cell at position in its grid. */
    private static void tap(FragmentActivity activity, int tab, Class<?> page, int position) {
        ((ViewPager) activity.findViewById(R.id.vp_my_order)).setCurrentItem(tab);
        // Idling lets the pager create and attach the fragment for the new tab.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches the page by exact class; its root view is taken as the GridView. The cell
            // view built from the adapter is passed as the clicked view.
            if (f.getClass() == page) {
                GridView grid = (GridView) f.getView();
                grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
            }
        }
    }

    /** Taps 相册 and hands the gallery's answer to the listener it was opened with. */
    private static Intent pick(FragmentActivity activity, List<LocalMedia> result) {
        // Clears the last-click time that DoubleUtils keeps in a static field, so an earlier tap
        // cannot affect this one.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        activity.findViewById(R.id.log_xc).performClick();
        // Taken before the result is handed in, so the test can check which activity the tap
        // opened.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // The listener is static, so this hands a result straight in without running the gallery
        // activity.
        PictureSelectionConfig.listener.onResult(result);
        return gallery;
    }

    private static LocalMedia media(String path, String real, String original) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(real);
        media.setOriginalPath(original);
        return media;
    }

    @Test
    public void stickerPickerSendsTappedStickerAndCloses() {
        SuCaiActivity activity = Robolectric.buildActivity(SuCaiActivity.class).setup().get();
        // Seven tabs in this order; tab index 6 is the last.
        assertEquals("模版 几何 图形 图标 游戏 植物 动物", titles(activity));
        // Position 2 is the third cell, which maps to dongwu_3.
        tap(activity, 6, SuCaiDongWuFragment.class, 2);
        assertEquals("int", lastSent().getStringExtra("type"));
        assertEquals(R.mipmap.dongwu_3, lastSent().getIntExtra("obj", 0));
        assertEquals("com.cb.log_sheji", lastSent().getAction());
        assertTrue(activity.isFinishing());

        // Both buttons close the picker.
        for (int id : new int[]{R.id.log_sucai_close, R.id.log_sucai_btn}) {
            activity = Robolectric.buildActivity(SuCaiActivity.class).setup().get();
            activity.findViewById(id).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backgroundPickerSendsTappedBackgroundOrGalleryImageAndCloses() throws Exception {
        BeiJingActivity activity = Robolectric.buildActivity(BeiJingActivity.class).setup().get();
        assertEquals("纯色 渐变 装饰", titles(activity));
        // Tab 1, position 0 maps to beij_jb1, sent as "int2"; the sticker picker sends "int".
        tap(activity, 1, BeiJingJianBianFragment.class, 0);
        assertEquals("int2", lastSent().getStringExtra("type"));
        assertEquals(R.mipmap.beij_jb1, lastSent().getIntExtra("obj", 0));
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(BeiJingActivity.class).setup().get();
        File file = File.createTempFile("bgx", ".png");
        // Only path is set and the file exists, so that path is sent, as "str2" from this picker.
        pick(activity, new ArrayList<>(Collections.singletonList(media(file.getPath(), null, null))));
        assertEquals("str2", lastSent().getStringExtra("type"));
        assertEquals(file.getPath(), lastSent().getStringExtra("obj"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryPickSendsChosenPathAndEmptyResultKeepsPickerOpen() throws Exception {
        SuCaiActivity activity = Robolectric.buildActivity(SuCaiActivity.class).setup().get();
        // An empty list sends nothing and keeps the picker open. The same call also checks the
        // gallery was set for images only, one at a time, with the Glide loader.
        Intent gallery = pick(activity, new ArrayList<LocalMedia>());
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        assertSame(GlideImageLoader.getInstance(), PictureSelectionConfig.imageEngine);
        assertEquals(PictureMimeType.ofImage(), config.chooseMode);
        assertEquals(1, config.maxSelectNum);
        assertFalse(activity.isFinishing());
        assertNull(lastSent());

        File file = File.createTempFile("pick", ".png");
        // The path does not exist but the real path does, so the real path is sent, as "str" from
        // the sticker picker.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media("/gone/a.png", file.getPath(), null)));
        assertEquals("str", lastSent().getStringExtra("type"));
        assertEquals(file.getPath(), lastSent().getStringExtra("obj"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mediaPathPrefersCutThenCompressedAndFallsBackWhenAbsent() throws Exception {
        // Built but not created, since getMediaPath is called directly.
        SuCaiActivity activity = Robolectric.buildActivity(SuCaiActivity.class).get();
        String cut = File.createTempFile("cut", ".png").getPath();
        String small = File.createTempFile("small", ".png").getPath();
        LocalMedia media = media("/gone/p.png", "/gone/r.png", "/gone/o.png");
        media.setCutPath(cut);
        media.setCompressPath(small);
        media.setCut(true);
        // With only the cut flag set, the cut path is returned.
        assertEquals(cut, activity.getMediaPath(media));
        media.setCompressed(true);
        // With both flags set, the compressed path is returned.
        assertEquals(small, activity.getMediaPath(media));
        media.setCut(false);
        media.setCompressed(false);
        // With neither flag, and no file at path or real path, the original path comes back even
        // though no file exists there.
        assertEquals("/gone/o.png", activity.getMediaPath(media));
        String copy = File.createTempFile("copy", ".png").getPath();
        media.setAndroidQToPath(copy);
        // An androidQToPath that exists is returned ahead of the original path.
        assertEquals(copy, activity.getMediaPath(media));
    }
}

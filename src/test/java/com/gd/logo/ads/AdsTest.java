/*
 * Robolectric tests for AdManager and the ad base classes. Screen and Page subclass AdActivity and
 * AdFragment, expose their protected ad calls and count their close callbacks, while Closes counts
 * the close events posted on the default EventBus. Before each test ads are switched on, both
 * counters are zeroed and a Screen is set as AdManager's activity with no reward ad. Reflection
 * fills the private reward ad, or calls the private showNativeInsertAd, to reach paths that need a
 * loaded or rendered ad. The tests check which screen hears a close, how the counters gate
 * showing, and the dislike dialog's flat word list.
 */
package com.gd.logo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.gd.logo.R;
import com.gd.logo.ad.AdActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * An AdActivity whose protected ad calls the test can reach; closed counts onAdClosed calls.
     */
    public static class Screen extends AdActivity {
        int closed;

        @Override
        protected int getLayoutId() {
            return R.layout.native_insert_ad_layout;
        }

        @Override
        protected void onAdClosed() {
            closed++;
        }

        void ask() {
            showAd();
        }

        void videoStarted() {
            afterVideoStart();
        }

        void banner(FrameLayout container) {
            showBanner(container);
        }
    }

    /**
     * closed and dialogClosed count the two close callbacks this fragment gets.
     */
    public static class Page extends AdFragment {
        int closed;
        int dialogClosed;

        @Override
        protected int getLayoutId() {
            return R.layout.native_insert_ad_layout;
        }

        @Override
        protected void onAdClosed() {
            closed++;
        }

        @Override
        protected void onAdDialogClosed() {
            dialogClosed++;
        }
    }

    /** Counts the close events AdManager posts. */
    public static class Closes {
        int ad;
        int dialog;

        @Subscribe
        public void on(AdCloseEvent e) {
            ad++;
        }

        @Subscribe
        public void on(AdDialogCloseEvent e) {
            dialog++;
        }
    }

    private final Closes closes = new Closes();
    private int shows;
    private Screen screen;
    private AdManager ads;

    @Before
    public void setUp() throws Exception {
        AdConfig.adEnabled = true;
        AdConfig.adDisabled = false;
        // Both counters start at 0, so each interval check starts fresh.
        AdConfig.nativeCounter = AdConfig.rewardCounter = 0;
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        // setActivity returns the manager, so ads is the same shared instance, now tied to screen.
        ads = AdManager.getInstance().setActivity(screen);
        setRewardAd(null);
        // Registered last, so only events from the test body are counted.
        EventBus.getDefault().register(closes);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(closes);
    }

    /** Plays the SDK having loaded a reward ad, which the stand-in never does. */
    private void setRewardAd(TTRewardVideoAd ad) throws Exception {
        // Sets the private field directly; null means no reward ad is loaded.
        Field field = AdManager.class.getDeclaredField("rewardVideoAd");
        field.setAccessible(true);
        field.set(ads, ad);
    }

    private TTRewardVideoAd loadedAd() {
        // A reward ad whose show only counts calls in shows; its listeners are ignored, so the ad
        // itself never posts a close.
        return new TTRewardVideoAd() {
            public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
            }

            public void setDownloadListener(TTAppDownloadListener l) {
            }

            public void showRewardVideoAd(Activity a, TTAdConstant.RitScenes s, String n) {
                shows++;
            }
        };
    }

    @Test
    public void adGatesResumeOnlyTheScreenThatAsked() {
        // Two pages in one screen; only the page that asks should hear the close.
        Page asked = new Page();
        Page other = new Page();
        screen.getSupportFragmentManager().beginTransaction().add(asked, "a").add(other, "b").commitNow();
        screen.videoStarted();
        shadowOf(Looper.getMainLooper()).idle();

        // With no reward ad, asking posts one close at once, and only the asking page hears it:
        // not the other page, not the screen.
        asked.showRewardAd();
        assertEquals(1, closes.ad);
        assertEquals(1, asked.closed);
        assertEquals(0, other.closed);
        assertEquals(0, screen.closed);

        // When the screen asks, the screen is the one closed, and the page's count stays at 1.
        screen.ask();
        assertEquals(1, screen.closed);
        assertEquals(1, asked.closed);

        // No insert ad loads here, and the failed load lets the asking page go on.
        asked.showInsertAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked.dialogClosed);
        assertEquals(0, other.dialogClosed);

        FrameLayout banner = new FrameLayout(screen);
        // No banner loads, so the container stays empty.
        screen.banner(banner);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void countersShowThenSkipUntilTheInterval() throws Exception {
        AdConfig.nativeInterval = 2;
        AdConfig.rewardInterval = 2;
        setRewardAd(loadedAd());
        // Per round with both intervals at 2: nativeCounter goes 1, 2, 0, 1 and every insert call
        // posts a dialog close. The reward ad shows in rounds 1 and 4; in rounds 2 and 3 it is
        // skipped and a close is posted instead.
        int[] nativeCounters = {1, 2, 0, 1};
        int[] dialogCloses = {1, 2, 3, 4};
        int[] adCloses = {0, 1, 2, 2};
        int[] shown = {1, 1, 1, 2};
        for (int i = 0; i < 4; i++) {
            ads.loadNativeInsertAd();
            ads.showRewardVideo();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(nativeCounters[i], AdConfig.nativeCounter);
            assertEquals(dialogCloses[i], closes.dialog);
            assertEquals(adCloses[i], closes.ad);
            assertEquals(shown[i], shows);
        }
    }

    @Test
    public void adOffSwitchesPostTheCloseEventsAtOnce() throws Exception {
        setRewardAd(loadedAd());
        // adDisabled, and then adEnabled false, each make both calls post their close at once: two
        // of each, no show and no counter change.
        AdConfig.adDisabled = true;
        ads.loadNativeInsertAd();
        ads.showRewardVideo();
        AdConfig.adDisabled = false;
        AdConfig.adEnabled = false;
        ads.loadNativeInsertAd();
        ads.showRewardVideo();
        assertEquals(2, closes.dialog);
        assertEquals(2, closes.ad);
        assertEquals(0, shows);
        assertEquals(0, AdConfig.nativeCounter + AdConfig.rewardCounter);
    }

    /**
     * A native ad that returns the given image list and does nothing else.
     */
    private static TTNativeAd nativeAd(List<TTImage> images) {
        return new TTNativeAd() {
            public List<TTImage> getImageList() {
                return images;
            }

            public Bitmap getAdLogo() {
                return null;
            }

            public TTAdDislike getDislikeDialog(Activity activity) {
                return null;
            }

            public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                                   List<View> dislikeViews, View dislikeView, AdInteractionListener l) {
            }

            public void setDownloadListener(TTAppDownloadListener l) {
            }

            public void setExpressRenderListener(ExpressRenderListener l) {
            }

            public void render() {
            }

            public void showInteractionExpressAd(Activity activity) {
            }
        };
    }

    /** Plays the SDK having rendered a native insert ad, which the stand-in never does. */
    @Test
    public void insertAdWithoutImagesIsSkippedAndTheCloseIconLetsScreensGoOn() throws Exception {
        // Looked up by name and parameter types, since the method is private.
        Method show = AdManager.class.getDeclaredMethod("showNativeInsertAd", Activity.class, TTNativeAd.class, boolean.class);
        show.setAccessible(true);
        // A null image list is skipped, and only a dialog close is posted.
        show.invoke(ads, screen, nativeAd(null), false);
        assertEquals(1, closes.dialog);

        TTImage image = new TTImage() {
            public boolean isValid() {
                return true;
            }

            public String getImageUrl() {
                return "http://127.0.0.1:1/ad.png";
            }
        };
        // With one valid image, the manager builds a dialog and keeps it in its private dialog
        // field.
        show.invoke(ads, screen, nativeAd(Collections.singletonList(image)), false);
        Dialog dialog = ReflectionHelpers.getField(ads, "dialog");
        dialog.show();
        // Clicking the close icon dismisses the dialog and posts the second dialog close.
        dialog.findViewById(R.id.native_insert_close_icon_img).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, closes.dialog);
    }

    @Test
    public void dislikeDialogListsSecondLevelWordsFlat() {
        // A has options B and C, and D has none.
        FilterWord a = new FilterWord("A");
        a.addOption(new FilterWord("B"));
        a.addOption(new FilterWord("C"));
        DislikeDialog dialog = new DislikeDialog(screen, new DislikeInfo(Arrays.asList(a, new FilterWord("D"))));
        List<String> picked = new ArrayList<>();
        dialog.setSelectListener(fw -> picked.add(fw.getName()));
        dialog.show();

        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((FilterWord) list.getAdapter().getItem(i)).getName());
        }
        // Words with options are replaced by those options, giving B, C, D.
        assertEquals(Arrays.asList("B", "C", "D"), names);
        // Clicking position 1 picks C and dismisses the dialog.
        list.performItemClick(list, 1, 1);
        assertEquals(Arrays.asList("C"), picked);
        assertFalse(dialog.isShowing());
    }
}

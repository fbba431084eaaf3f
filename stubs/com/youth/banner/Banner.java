// Stands in for the banner view of the 1.4-style banner library (com.youth.banner, not served):
// a carousel of images on androidx ViewPager that pages every delay and reports taps.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: set the images, loader and options, then start() starts it. Style 0 shows no
 * indicator; any other style shows "n/count" beside the title, placed by the indicator gravity.
 */
public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final TextView label;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageLoader loader;
    private OnBannerListener listener;
    private int delay = 2000;
    private boolean autoPlay = true;
    private int style;
    private boolean started;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wrapping from the last image to the first scrolls back across every page, where the
            // library's banner loops on seamlessly as if the first image followed the last.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            postDelayed(this, delay);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setPadding(16, 8, 16, 8);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showLabel(position);
            }
        });
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        this.loader = loader;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setDelayTime(int delayMs) {
        this.delay = delayMs;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Where the indicator sits along the bottom, as Gravity flags. */
    public Banner setIndicatorGravity(int indicatorGravity) {
        ((LayoutParams) label.getLayoutParams()).gravity = Gravity.BOTTOM | indicatorGravity;
        return this;
    }

    public Banner setBannerAnimation(Transformer transformer) {
        pager.setPageTransformer(false, transformer);
        return this;
    }

    public Banner setBannerStyle(int style) {
        this.style = style;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the images and, with autoplay and more than one image, starts paging. */
    public Banner start() {
        pager.setAdapter(new ImagesAdapter());
        showLabel(0);
        started = true;
        play();
        return this;
    }

    private void play() {
        removeCallbacks(next);
        // Paging goes on while a finger holds the pager, unlike the library's banner, which stops
        // autoplay on touch and resumes it on release.
        if (started && autoPlay && images.size() > 1 && isAttachedToWindow()) {
            postDelayed(next, delay);
        }
    }

    private void showLabel(int position) {
        String title = position < titles.size() ? titles.get(position) : "";
        // Every style but 0 shows this "n/count" text, where the library draws dots for its circle
        // indicator styles instead.
        String text = style == 0 ? title : title + " " + (position + 1) + "/" + images.size();
        label.setText(text.trim());
        label.setVisibility(text.trim().isEmpty() ? GONE : VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loader.displayImage(container.getContext(), images.get(position), image);
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

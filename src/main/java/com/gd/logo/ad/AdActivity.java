package com.gd.logo.ad;

import android.widget.FrameLayout;

import com.gd.logo.ads.AdManager;
import com.gd.logo.base.BaseActivity;

/**
 * Screen with a reward ad and a banner: onAdClosed runs once the ad that showAd asked for closes,
 * through BaseActivity's reward-ad path.
 */
public abstract class AdActivity extends BaseActivity {

    protected void showAd() {
        showRewardVideoAd();
    }

    /**
     * Subclasses override onAdClosed rather than refreshPlayer; it runs only for ads that showAd
     * started.
     */
    @Override
    protected void refreshPlayer() {
        onAdClosed();
    }

    protected void onAdClosed() {
    }

    protected void showBanner(FrameLayout container) {
        AdManager.getInstance().setActivity(this).showBannerAd(container);
    }
}

// Stands in for the banner library's click listener (com.youth.banner, not served).
package com.youth.banner.listener;

/**
 * Hears taps on a banner's images.
 */
public interface OnBannerListener {

    /** The image at position was tapped. */
    void OnBannerClick(int position);
}

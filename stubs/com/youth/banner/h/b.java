// Stands in for the banner library's click listener (com.youth.banner, not served).
package com.youth.banner.h;

/**
 * Hears taps on a banner's images.
 */
public interface b {

    /** The image at position was tapped. */
    void a(int position);
}

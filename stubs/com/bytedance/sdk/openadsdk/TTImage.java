// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
package com.bytedance.sdk.openadsdk;

/**
 * One image of a native ad.
 */
public interface TTImage {
    boolean isValid();

    String getImageUrl();
}

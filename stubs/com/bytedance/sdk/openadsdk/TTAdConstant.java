// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
package com.bytedance.sdk.openadsdk;

/**
 * Constants the callers name.
 */
public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    /** Scenes a reward ad is shown in. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}

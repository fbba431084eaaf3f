// Stands in for NiceVideoPlayer's player manager (com.xiao.nicevideoplayer, not served).
package com.xiao.nicevideoplayer;

/**
 * Knows the one player that plays now; starting another releases it.
 */
public class NiceVideoPlayerManager {

    private static final NiceVideoPlayerManager instance = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return instance;
    }

    /** Releases the current player. */
    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
        }
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != player) {
            releaseNiceVideoPlayer();
        }
        current = player;
    }

    void forget(NiceVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }
}

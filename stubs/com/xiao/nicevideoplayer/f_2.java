// Stands in for NiceVideoPlayer's player manager (com.xiao.nicevideoplayer, not served).
package com.xiao.nicevideoplayer;

/**
 * Knows the one player that plays now; starting another releases it.
 */
public class f_2 {

    private static final f_2 instance = new f_2();
    private NiceVideoPlayer current;

    public static f_2 a() {
        return instance;
    }

    /** Releases the current player. */
    public void b() {
        if (current != null) {
            current.G();
        }
    }

    void c(NiceVideoPlayer player) {
        if (current != player) {
            b();
        }
        current = player;
    }

    void forget(NiceVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }
}

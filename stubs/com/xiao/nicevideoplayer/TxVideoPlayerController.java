// Stands in for NiceVideoPlayer's controller view (com.xiao.nicevideoplayer, not served).
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Lies over the picture: the title at the top and the player's state in the middle; a tap
 * pauses or plays.
 */
public class TxVideoPlayerController extends FrameLayout {

    NiceVideoPlayer player;
    private final TextView title;
    private final TextView state;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = label(context, Gravity.TOP);
        state = label(context, Gravity.CENTER);
        // A tap pauses or plays here; the library's controller shows its controls instead.
        setOnClickListener(v -> player.toggle());
    }

    private TextView label(Context context, int gravity) {
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x80000000);
        label.setPadding(24, 16, 24, 16);
        addView(label, new LayoutParams(gravity == Gravity.TOP ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    void showState(String text) {
        state.setText(text);
        state.setVisibility(text.isEmpty() ? GONE : VISIBLE);
    }
}

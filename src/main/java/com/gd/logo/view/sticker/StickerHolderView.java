/*
 * Draws a list of stickers in order, so the last one is on top, and tracks one selected sticker
 * whose frame and handles show while controls are visible. On a touch-down it first checks the
 * selected sticker's top-left corner, which removes it, and its bottom-right corner, which starts
 * a turn. Otherwise it hit-tests from the top of the list, moves the touched sticker to the end
 * and starts a move. Later move events change only the selected sticker's matrix, using the
 * previous touch point kept between events. Every change of selection is passed to the callback,
 * if one is set.
 */
package com.gd.logo.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gd.logo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of picture and text stickers. A tap selects the sticker under it, which then shows a
 * frame with a remove handle at its top-left corner and a turn handle at its bottom-right; dragging
 * the sticker moves it, dragging the turn handle turns and scales it about its centre.
 */
public class StickerHolderView extends View {

    /**
     * Set on each ACTION_DOWN and read on ACTION_MOVE; any other action puts the mode back to
     * NONE.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int TURN = 2;

    /**
     * Index 0 is drawn first and is hit-tested last.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint removePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels, so density 2 gives 24 px; near() accepts touches up to 1.5 times this, 36
     * px in that case.
     */
    private final float handleRadius;
    /**
     * Null when nothing is selected; removal and an empty tap both set it back to null through
     * select().
     */
    private Sticker selected;
    /**
     * Every ACTION_DOWN sets this back to true, so hidden controls return on the next touch.
     */
    private boolean controlsVisible = true;
    private TextStickerSelectionCallback callback;
    private int mode = NONE;
    /**
     * The previous touch point. It is updated after every event, including the down, so the first
     * move measures its delta from the down point.
     */
    private float lastX;
    private float lastY;

    /** Told when a sticker is selected, and when none is. */
    public interface TextStickerSelectionCallback {
        /**
         * select() passes false here and true to onTextStickerSelected.
         */
        void onImageStickerSelected(ImageSticker sticker, boolean isTextSticker);

        void onTextStickerSelected(TextSticker textSticker, boolean isTextSticker);

        void onStickerUnselected();
    }

    public StickerHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(Color.WHITE);
        // Adds a dark grey blur of one dp around the white stroke.
        framePaint.setShadowLayer(density, 0, 0, Color.DKGRAY);
        removePaint.setColor(Color.RED);
        // The disc is filled with this paint at its default style; the stroke width only applies
        // to the two cross lines drawn with it.
        removePaint.setStrokeWidth(2 * density);
    }

    public void setTextStickerSelectionCallback(TextStickerSelectionCallback callback) {
        this.callback = callback;
    }

    /** Shows or hides the selection frame and handles, e.g. to draw the stickers alone. */
    public void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        invalidate();
    }

    public void addImageSticker(ImageSticker sticker) {
        add(sticker);
    }

    public void addTextSticker(TextSticker sticker) {
        add(sticker);
    }

    /** Adds the sticker in the middle of the view, at most half its width, and selects it. */
    private void add(Sticker sticker) {
        sticker.load(getContext());
        // Never enlarges, and shrinks a sticker to at most half the view width. For a 1080 px view
        // and an 800 px sticker, 540 / 800 gives 0.675. Before layout the width is 0 and the scale
        // stays 1. load() must run first because a sticker's size can depend on it.
        float scale = getWidth() > 0 ? Math.min(1, getWidth() / 2f / sticker.getWidth()) : 1;
        // setScale replaces the whole matrix. The translation is applied after the scale, so it is
        // in view pixels: (1080 - 540) / 2 = 270 centres the sticker above.
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        select(sticker);
    }

    /**
     * Selection changes even when no callback is set. A null sticker reports unselected, and any
     * non-text sticker is cast to ImageSticker.
     */
    private void select(Sticker sticker) {
        selected = sticker;
        invalidate();
        if (callback == null) {
            return;
        }
        if (sticker instanceof TextSticker) {
            callback.onTextStickerSelected((TextSticker) sticker, true);
        } else if (sticker != null) {
            callback.onImageStickerSelected((ImageSticker) sticker, false);
        } else {
            callback.onStickerUnselected();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with no mode, so a move with no hit and no handle does
                // nothing.
                mode = NONE;
                // The handles respond only while they are drawn.
                if (selected != null && controlsVisible) {
                    float[] corners = selected.corners();
                    // Corners are top-left at [0,1] and bottom-right at [4,5]. Remove is checked
                    // first, so on a tiny sticker where both handles are in reach, removal wins.
                    if (near(x, y, corners[0], corners[1])) {
                        stickers.remove(selected);
                        // Returns before lastX and lastY are updated; select(null) has already
                        // invalidated the view.
                        select(null);
                        return true;
                    }
                    if (near(x, y, corners[4], corners[5])) {
                        mode = TURN;
                    }
                }
                if (mode == NONE) {
                    Sticker hit = null;
                    // Searches from the top sticker down and stops at the first hit, so overlapped
                    // stickers below the top one are not picked.
                    for (int i = stickers.size() - 1; i >= 0 && hit == null; i--) {
                        if (stickers.get(i).contains(x, y)) {
                            hit = stickers.get(i);
                        }
                    }
                    if (hit != null) {
                        // The touched sticker comes to the top.
                        stickers.remove(hit);
                        stickers.add(hit);
                        mode = MOVE;
                    }
                    // A tap on empty space selects null and reports unselected. A tap on the
                    // sticker that is already selected sends no second callback.
                    if (hit != selected) {
                        select(hit);
                    }
                }
                controlsVisible = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    // Moves by the finger's change since the last event, in view pixels.
                    selected.matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TURN) {
                    // Measures the finger's angle and distance around the sticker's centre. A
                    // finger going from (100, 0) to (0, 100) relative to the centre gives a
                    // rotation from 0 to π/2, that is 90°, and a scale of 100 / 100 = 1.
                    float[] c = selected.center();
                    double from = Math.atan2(lastY - c[1], lastX - c[0]);
                    double to = Math.atan2(y - c[1], x - c[0]);
                    float scale = (float) (Math.hypot(x - c[0], y - c[1]) / Math.hypot(lastX - c[0], lastY - c[1]));
                    // The rotation and the scale pivot on the same centre, taken before either, so
                    // the centre stays fixed on screen.
                    selected.matrix.postRotate((float) Math.toDegrees(to - from), c[0], c[1]);
                    // A finger on the centre gives 0 or 0/0 = NaN, and a move off it gives
                    // infinity. NaN and 0 fail the > 0 test and infinity is excluded, so such
                    // steps only rotate.
                    if (scale > 0 && !Float.isInfinite(scale)) {
                        selected.matrix.postScale(scale, scale, c[0], c[1]);
                    }
                }
                break;
            default:
                // Up, cancel and pointer events end the gesture, so stray moves after them change
                // nothing.
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        // Consumes every event so the view keeps getting the rest of the gesture.
        return true;
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each sticker draws in its own coordinates under its matrix. save/restore keeps one
        // matrix from reaching the next sticker or the frame, which is drawn in view coordinates.
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.drawContent(canvas);
            canvas.restore();
        }
        if (selected == null || !controlsVisible) {
            return;
        }
        // The frame joins the mapped corners, so it follows the rotation.
        float[] p = selected.corners();
        Path frame = new Path();
        frame.moveTo(p[0], p[1]);
        frame.lineTo(p[2], p[3]);
        frame.lineTo(p[4], p[5]);
        frame.lineTo(p[6], p[7]);
        frame.close();
        canvas.drawPath(frame, framePaint);
        // Remove handle: a red disc with a white cross.
        canvas.drawCircle(p[0], p[1], handleRadius, removePaint);
        float arm = handleRadius / 2;
        // The paint is switched to white for the cross and back to red for the next draw.
        removePaint.setColor(Color.WHITE);
        canvas.drawLine(p[0] - arm, p[1] - arm, p[0] + arm, p[1] + arm, removePaint);
        canvas.drawLine(p[0] - arm, p[1] + arm, p[0] + arm, p[1] - arm, removePaint);
        removePaint.setColor(Color.RED);
        // Image stickers supply their own icon; text stickers use the default drawable.
        int iconRes = selected instanceof ImageSticker ? ((ImageSticker) selected).rotateIconRes : R.drawable.sticker_rotate;
        Drawable turn = ContextCompat.getDrawable(getContext(), iconRes);
        int r = (int) handleRadius;
        // An unrotated 2r square centred on the bottom-right corner.
        turn.setBounds((int) p[4] - r, (int) p[5] - r, (int) p[4] + r, (int) p[5] + r);
        turn.draw(canvas);
    }
}

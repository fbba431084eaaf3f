package com.gd.logo.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One item on a StickerHolderView: its content of a given size, and the matrix that places,
 * turns and scales it on the view.
 */
abstract class Sticker {

    final Matrix matrix = new Matrix();

    /** Loads what the sticker draws; called once, when it is added to a view. */
    abstract void load(Context context);

    abstract float getWidth();

    abstract float getHeight();

    /** Draws the content in its own coordinates, from (0, 0) to (width, height). */
    abstract void drawContent(Canvas canvas);

    /** The four corners on the view: top-left, top-right, bottom-right, bottom-left. */
    float[] corners() {
        // Pairs of x, y in drawing order. The holder view puts its remove handle on indices 0-1
        // (top-left) and its turn handle on 4-5 (bottom-right).
        float[] points = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    float[] center() {
        float[] point = {getWidth() / 2, getHeight() / 2};
        matrix.mapPoints(point);
        return point;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix scaled to zero has no inverse, so a sticker shrunk that far is never hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The edges count as inside.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}

package com.gd.logo.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * A picture sticker: a drawable resource, with the drawable of its turn handle.
 */
public class ImageSticker extends Sticker {

    /** Size given to a drawable that has none of its own, such as a plain colour. */
    private static final int DEFAULT_SIZE = 120;

    final int id;
    final int rotateIconRes;
    private final int imageRes;
    private Drawable image;

    /**
     * @param id            a number the caller tells its stickers apart by
     * @param rotateIconRes drawable of the handle that turns the sticker
     * @param imageRes      drawable the sticker shows
     */
    public ImageSticker(int id, int rotateIconRes, int imageRes) {
        this.id = id;
        this.rotateIconRes = rotateIconRes;
        this.imageRes = imageRes;
    }

    @Override
    void load(Context context) {
        // load must run before getWidth, getHeight or drawContent, which all read image.
        image = ContextCompat.getDrawable(context, imageRes);
        // Bounds start at 0,0 with the size getWidth and getHeight report.
        image.setBounds(0, 0, (int) getWidth(), (int) getHeight());
    }

    @Override
    float getWidth() {
        // Drawables without a size report -1, so they get DEFAULT_SIZE.
        return image.getIntrinsicWidth() > 0 ? image.getIntrinsicWidth() : DEFAULT_SIZE;
    }

    @Override
    float getHeight() {
        return image.getIntrinsicHeight() > 0 ? image.getIntrinsicHeight() : DEFAULT_SIZE;
    }

    @Override
    void drawContent(Canvas canvas) {
        image.draw(canvas);
    }
}

/*
 * Holds the text split into lines, plus the paints, but has no size until load() sets the text
 * size from scaledDensity. load() then takes the widest line as the width, and the height is the
 * line count times the ascent-to-descent height. drawContent fills the background unless its
 * colour is 0, then draws each line one line height below the previous one, with x set by the
 * alignment.
 */
package com.gd.logo.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A text sticker: lines of text in one colour, aligned to each other, over an optional background
 * colour (0 is none).
 */
public class TextSticker extends Sticker {

    private static final float TEXT_SIZE_SP = 28;

    private final String[] lines;
    private final int backgroundColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private float width;
    private float lineHeight;

    public TextSticker(String text, Paint.Align align, Typeface typeface, int color, int backgroundColor) {
        // String.split drops trailing empty strings, so "a\n\n" gives one line, while "" gives one
        // empty line.
        this.lines = text.split("\n");
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
        paint.setTextAlign(align);
        paint.setTypeface(typeface);
        paint.setColor(color);
    }

    @Override
    void load(Context context) {
        // 28 sp, so the text follows the user's font scale.
        paint.setTextSize(TEXT_SIZE_SP * context.getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        lineHeight = metrics.descent - metrics.ascent;
        width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
    }

    @Override
    float getWidth() {
        return width;
    }

    @Override
    float getHeight() {
        return lineHeight * lines.length;
    }

    @Override
    void drawContent(Canvas canvas) {
        if (backgroundColor != 0) {
            canvas.drawRect(0, 0, width, getHeight(), backgroundPaint);
        }
        // The anchor depends on the alignment: LEFT starts text at 0, CENTER centres it on width /
        // 2, and RIGHT ends it at width, so lines line up with each other.
        float x = paint.getTextAlign() == Paint.Align.LEFT ? 0
                : paint.getTextAlign() == Paint.Align.CENTER ? width / 2 : width;
        // The first baseline sits at -ascent (ascent is negative), so the top of the text touches
        // y = 0.
        float y = -paint.getFontMetrics().ascent;
        for (String line : lines) {
            canvas.drawText(line, x, y, paint);
            y += lineHeight;
        }
    }
}

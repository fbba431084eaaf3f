// Stands in for QuadFlask's colour picker (com.flask.colorpicker), which no registry serves.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.GridLayout;

/**
 * A grid of colours to pick from: black, white and the hues around the colour wheel, as many in
 * all as the density. A tap selects a colour and frames it.
 */
public class ColorPickerView extends GridLayout {

    /** How the colours are laid out; this grid has one layout for every type. */
    public enum WHEEL_TYPE { FLOWER }

    private final Integer[] colors;
    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor, OnColorSelectedListener listener) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        setColumnCount(6);
        setPadding((int) (8 * dp), (int) (8 * dp), (int) (8 * dp), (int) (8 * dp));
        colors = new Integer[density];
        for (int i = 0; i < density; i++) {
            colors[i] = i == 0 ? Color.BLACK : i == 1 ? Color.WHITE
                    : Color.HSVToColor(new float[]{360f * (i - 2) / (density - 2), 1, 1});
            final int color = colors[i];
            android.view.View swatch = new android.view.View(context);
            LayoutParams params = new LayoutParams();
            params.width = params.height = (int) (36 * dp);
            params.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            swatch.setBackground(new GradientDrawable());
            swatch.setOnClickListener(v -> {
                select(color);
                if (listener != null) {
                    listener.onColorSelected(color);
                }
            });
            addView(swatch, params);
        }
        select(initialColor);
    }

    private void select(int color) {
        selectedColor = color;
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < colors.length; i++) {
            GradientDrawable background = (GradientDrawable) getChildAt(i).getBackground();
            background.setColor(colors[i]);
            boolean on = colors[i] == color;
            background.setStroke((int) ((on ? 3 : 1) * dp), on ? Color.DKGRAY : Color.LTGRAY);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Returns every swatch offered; the library returns the colours held in its preview slots
     * instead.
     */
    public Integer[] getAllColors() {
        return colors;
    }
}

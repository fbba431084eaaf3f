// Stands in for QuadFlask's colour picker (com.flask.colorpicker), which no registry serves.
package com.flask.colorpicker;

/**
 * Told of each colour the user taps in the picker.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int color);
}

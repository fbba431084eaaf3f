// Stands in for QuadFlask's colour picker (com.flask.colorpicker), which no registry serves.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * The positive button of the picker dialog: gets the selected colour and all colours offered.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}

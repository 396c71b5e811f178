// Small working replacement for the colour picker library (not served here): a dialog that shows a
// row of colours to pick from.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}

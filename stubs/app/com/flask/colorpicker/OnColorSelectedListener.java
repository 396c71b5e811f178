// Small working replacement for the colour picker library (not served here): a dialog that shows a
// row of colours to pick from.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}

// Small working replacement for the colour picker library (not served here): a dialog that shows a
// row of colours to pick from.
// The view: density swatches, hues evenly spaced around the wheel; a tap picks one and dims the
// others.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {
    public enum WHEEL_TYPE {FLOWER}

    public Integer[] colors;
    public int selectedColor;

    public ColorPickerView(Context context, int density, final OnColorSelectedListener listener) {
        super(context);
        colors = new Integer[density];
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            final View swatch = new View(context);
            swatch.setBackgroundColor(colors[i]);
            final int color = colors[i];
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setAlpha(getChildAt(j) == swatch ? 1f : 0.3f);
                    }
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            addView(swatch, new LayoutParams(0, size, 1f));
        }
        selectedColor = colors[0];
    }
}

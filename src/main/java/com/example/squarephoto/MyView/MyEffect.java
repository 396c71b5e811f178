/*
 * Maps an effect number to a ColorMatrix and sets it on an ImageView as a ColorMatrixColorFilter,
 * or clears the filter for 0. Most cases build the matrix with setSaturation, setRotate or
 * setScale. The others set a raw 4x5 array, either written inline or made by shift or contrast,
 * and three cases compose two steps with postConcat. Each applyEffectN forwards its fixed number
 * to applyEffect.
 */
package com.example.squarephoto.MyView;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The photo filters: effect 0 is none, effects 1 to 22 each set their own colour matrix on the
 * ImageView. The filter strip and the editor's photo both go through applyEffect, so a row and the
 * photo always show the same effect.
 */
public class MyEffect {

    public static void applyEffect(ImageView imageView, int effect) {
        // Clearing rather than setting an identity matrix means getColorFilter returns null
        // afterwards, which the tests rely on.
        if (effect == 0) {
            imageView.clearColorFilter();
            return;
        }
        // Starts as the identity matrix; a number outside 1 to 22 matches no case and this
        // identity matrix is set as the filter.
        ColorMatrix m = new ColorMatrix();
        switch (effect) {
            case 1: // grey
                m.setSaturation(0);
                break;
            case 2: // sepia
                m.setSaturation(0);
                // postConcat applies the scale after the desaturation: a grey pixel of 100,100,100
                // becomes 100,95,82.
                m.postConcat(scale(1f, 0.95f, 0.82f));
                break;
            case 3: // negative
                // Each colour channel becomes 255 minus itself while alpha is kept, so 255,0,0
                // maps to 0,255,255.
                m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case 4: // vivid
                m.setSaturation(2f);
                break;
            case 5: // faded
                m.setSaturation(0.4f);
                break;
            case 6: // hue 60
                // Axis 0 is the red axis of ColorMatrix.setRotate; cases 6 to 10 differ only in
                // the angle.
                m.setRotate(0, 60);
                break;
            case 7: // hue 120
                m.setRotate(0, 120);
                break;
            case 8: // hue 180
                m.setRotate(0, 180);
                break;
            case 9: // hue 240
                m.setRotate(0, 240);
                break;
            case 10: // hue 300
                m.setRotate(0, 300);
                break;
            case 11: // bright
                // shift(60) adds 60 to red, green and blue; the filter clamps its results, so 220
                // becomes 255.
                m.set(shift(60));
                break;
            case 12: // dark
                m.set(shift(-60));
                break;
            case 13: // contrast
                // contrast(1.6) keeps 128 fixed: 200 becomes 1.6*200 - 76.8 = 243.2, and 50
                // becomes 3.2.
                m.set(contrast(1.6f));
                break;
            case 14: // soft
                // A factor below 1 pulls values towards 128: with 0.6, t is 51.2, so 0 becomes
                // 51.2 and 255 becomes 204.2.
                m.set(contrast(0.6f));
                break;
            case 15: // red
                // setScale multiplies each channel by its argument; the fourth argument, 1, leaves
                // alpha as it is.
                m.setScale(1f, 0.6f, 0.6f, 1f);
                break;
            case 16: // green
                m.setScale(0.6f, 1f, 0.6f, 1f);
                break;
            case 17: // blue
                m.setScale(0.6f, 0.6f, 1f, 1f);
                break;
            case 18: // warm
                m.setScale(1.15f, 1f, 0.8f, 1f);
                break;
            case 19: // cool
                m.setScale(0.8f, 1f, 1.15f, 1f);
                break;
            case 20: // high-contrast grey
                m.setSaturation(0);
                // contrast returns a bare array, so it is wrapped in a ColorMatrix for postConcat
                // to apply after the greying.
                m.postConcat(new ColorMatrix(contrast(1.8f)));
                break;
            case 21: // swap red and blue
                // Red output takes the blue input and blue output takes the red input, while green
                // and alpha pass through.
                m.set(new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0});
                break;
            case 22: // vintage
                m.setSaturation(0.5f);
                m.postConcat(scale(1.1f, 1f, 0.75f));
                break;
        }
        // Each call sets a freshly built matrix, so it replaces any earlier filter rather than
        // stacking on top of it.
        imageView.setColorFilter(new ColorMatrixColorFilter(m));
    }

    /** Scales each channel. */
    public static ColorMatrix scale(float r, float g, float b) {
        ColorMatrix m = new ColorMatrix();
        m.setScale(r, g, b, 1f);
        return m;
    }

    /** Adds the same amount to each channel. */
    public static float[] shift(float amount) {
        // Row-major 4x5 layout: the fifth entry of each of the first three rows is the offset
        // added to that channel.
        return new float[]{1, 0, 0, 0, amount, 0, 1, 0, 0, amount, 0, 0, 1, 0, amount, 0, 0, 0, 1, 0};
    }

    /** Stretches each channel around its middle value. */
    public static float[] contrast(float c) {
        // t is chosen so that 128 maps to itself: c*128 + 128*(1-c) = 128.
        float t = 128 * (1 - c);
        return new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0};
    }

    /**
     * Thin wrappers: applyEffectNone is applyEffect with 0, and each applyEffectN is applyEffect
     * with N.
     */
    public static void applyEffectNone(ImageView imageView) {
        applyEffect(imageView, 0);
    }

    public static void applyEffect1(ImageView imageView) {
        applyEffect(imageView, 1);
    }

    public static void applyEffect2(ImageView imageView) {
        applyEffect(imageView, 2);
    }

    public static void applyEffect3(ImageView imageView) {
        applyEffect(imageView, 3);
    }

    public static void applyEffect4(ImageView imageView) {
        applyEffect(imageView, 4);
    }

    public static void applyEffect5(ImageView imageView) {
        applyEffect(imageView, 5);
    }

    public static void applyEffect6(ImageView imageView) {
        applyEffect(imageView, 6);
    }

    public static void applyEffect7(ImageView imageView) {
        applyEffect(imageView, 7);
    }

    public static void applyEffect8(ImageView imageView) {
        applyEffect(imageView, 8);
    }

    public static void applyEffect9(ImageView imageView) {
        applyEffect(imageView, 9);
    }

    public static void applyEffect10(ImageView imageView) {
        applyEffect(imageView, 10);
    }

    public static void applyEffect11(ImageView imageView) {
        applyEffect(imageView, 11);
    }

    public static void applyEffect12(ImageView imageView) {
        applyEffect(imageView, 12);
    }

    public static void applyEffect13(ImageView imageView) {
        applyEffect(imageView, 13);
    }

    public static void applyEffect14(ImageView imageView) {
        applyEffect(imageView, 14);
    }

    public static void applyEffect15(ImageView imageView) {
        applyEffect(imageView, 15);
    }

    public static void applyEffect16(ImageView imageView) {
        applyEffect(imageView, 16);
    }

    public static void applyEffect17(ImageView imageView) {
        applyEffect(imageView, 17);
    }

    public static void applyEffect18(ImageView imageView) {
        applyEffect(imageView, 18);
    }

    public static void applyEffect19(ImageView imageView) {
        applyEffect(imageView, 19);
    }

    public static void applyEffect20(ImageView imageView) {
        applyEffect(imageView, 20);
    }

    public static void applyEffect21(ImageView imageView) {
        applyEffect(imageView, 21);
    }

    public static void applyEffect22(ImageView imageView) {
        applyEffect(imageView, 22);
    }
}

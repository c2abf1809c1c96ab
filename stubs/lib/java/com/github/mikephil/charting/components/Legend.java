/*
 * Stand-in for MPAndroidChart (not served by any registry here): only the classes and members the
 * app calls, in the library's packages. Charts keep the data they are given and draw plain bars,
 * lines or slices.
 */
package com.github.mikephil.charting.components;

/**
 * The legend's settings; the stand-in charts draw no legend.
 */
public class Legend {

    private float textSize = 10f;
    private boolean wordWrapEnabled;

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }
}

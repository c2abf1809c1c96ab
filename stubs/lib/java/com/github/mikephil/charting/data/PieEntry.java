/*
 * Stand-in for MPAndroidChart (not served by any registry here): only the classes and members the
 * app calls, in the library's packages. Charts keep the data they are given and draw plain bars,
 * lines or slices.
 */
package com.github.mikephil.charting.data;

/**
 * One slice: its value and label.
 */
public class PieEntry extends Entry {

    public PieEntry(float value, String label) {
        super(0f, value, label);
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return (String) getData();
    }
}

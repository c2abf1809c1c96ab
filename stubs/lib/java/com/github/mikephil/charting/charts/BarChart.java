/*
 * Stand-in for MPAndroidChart (not served by any registry here): only the classes and members the
 * app calls, in the library's packages. Charts keep the data they are given and draw plain bars,
 * lines or slices.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

/**
 * Draws each entry as a bar, side by side, scaled to the largest value.
 */
public class BarChart extends Chart<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        int count = 0;
        for (BarDataSet set : data.getDataSets()) {
            count += set.getEntryCount();
        }
        float max = data.getYMax();
        if (count == 0 || max <= 0f) {
            return;
        }
        float slot = (float) getWidth() / count;
        int height = getHeight();
        int n = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++, n++) {
                paint.setColor(set.getColor(i));
                float top = height - height * set.getEntryForIndex(i).getY() / max;
                canvas.drawRect(n * slot + slot * 0.1f, top, (n + 1) * slot - slot * 0.1f, height, paint);
            }
        }
    }
}

/*
 * Stand-in for MPAndroidChart (not served by any registry here): only the classes and members the
 * app calls, in the library's packages. Charts keep the data they are given and draw plain bars,
 * lines or slices.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each entry as a bar, side by side, scaled to the largest value.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private int maxVisibleValueCount = 100;
    private boolean pinchZoom;
    private boolean drawBarShadow;
    private boolean drawGridBackground;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /**
     * Stored but never read: this chart neither zooms nor draws bar shadows, a grid background or
     * value labels, whereas in MPAndroidChart these settings change drawing and touch handling.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    private List<Entry> bars() {
        List<Entry> bars = new ArrayList<>();
        for (BarDataSet set : data.getDataSets()) {
            bars.addAll(set.getValues());
        }
        return bars;
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<Entry> bars = bars();
        float max = data.getYMax();
        if (bars.isEmpty() || max <= 0f) {
            return;
        }
        // Bars take equal slots in order across all sets, and their x values are ignored, unlike
        // MPAndroidChart, which places each bar at its x.
        float slot = (float) getWidth() / bars.size();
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

    @Override
    protected Entry entryAt(float x, float y) {
        List<Entry> bars = bars();
        if (bars.isEmpty() || getWidth() == 0) {
            return null;
        }
        int index = (int) (x / ((float) getWidth() / bars.size()));
        return index >= 0 && index < bars.size() ? bars.get(index) : null;
    }
}

/*
 * Stand-in for MPAndroidChart (not served by any registry here): only the classes and members the
 * app calls, in the library's packages. Charts keep the data they are given and draw plain bars,
 * lines or slices.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Draws the entries as slices of a circle, with the centre text in the middle.
 */
public class PieChart extends Chart<PieData> {

    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /**
     * Stored but never read: slices get no labels or value texts here, while MPAndroidChart draws
     * them.
     */
    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    private float total() {
        float total = 0f;
        PieDataSet set = data.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            total += Math.max(0f, set.getEntryForIndex(i).getY());
        }
        return total;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        float total = total();
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2,
                (getWidth() + size) / 2, (getHeight() + size) / 2);
        float start = -90f;
        // Slices fill the whole circle with no hole in the middle, unlike MPAndroidChart, whose
        // pie has a hole by default that holds the centre text.
        for (int i = 0; set != null && total > 0 && i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.max(0f, set.getEntryForIndex(i).getY()) / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        paint.setColor(centerTextColor);
        paint.setTextSize(centerTextSize * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        canvas.drawText(centerText.toString(), getWidth() / 2f, getHeight() / 2f, paint);
    }

    @Override
    protected Entry entryAt(float x, float y) {
        PieDataSet set = data.getDataSet();
        float total = total();
        if (set == null || total <= 0) {
            return null;
        }
        double angle = (Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f)) + 90 + 360) % 360;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += 360f * Math.max(0f, set.getEntryForIndex(i).getY()) / total;
            if (angle <= start) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }
}

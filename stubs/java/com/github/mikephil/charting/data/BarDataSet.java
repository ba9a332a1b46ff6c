/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves: the
 * bars of one series, with their colours, value text and the share of space between bars.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> mEntries;
    private final String mLabel;
    private int[] mColors = new int[]{Color.rgb(140, 234, 255)};
    private ValueFormatter mValueFormatter;
    private float mBarSpacePercent = 15f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        mEntries = yVals;
        mLabel = label;
    }

    public void setColors(int[] colors) {
        mColors = colors;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** Space between bars, in percent of a bar's slot. */
    public void setBarSpacePercent(float percent) {
        mBarSpacePercent = percent;
    }

    public List<BarEntry> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    public String getFormattedValue(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value) : String.valueOf(value);
    }

    public float getBarSpacePercent() {
        return mBarSpacePercent;
    }
}

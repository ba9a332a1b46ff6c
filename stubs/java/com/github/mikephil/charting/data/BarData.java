/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves: the
 * x labels and the bar series of a bar chart.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {
    private final List<String> mXVals;
    private final BarDataSet mDataSet;

    public BarData(List<String> xVals, BarDataSet dataSet) {
        mXVals = xVals;
        mDataSet = dataSet;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public BarDataSet getDataSet() {
        return mDataSet;
    }
}

/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves: the
 * library is a chart renderer, so this is a plain View that keeps the data and settings it is
 * given and draws simple bars (value above each bar, x labels, left axis with its labels), or
 * the no-data text while it has no data. No animation, touch, drag or zoom.
 * Only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    private BarData mData;
    private String mNoDataText = "No chart data available.";
    private String mDescription = "";
    private boolean mDrawGridBackground = true;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * mDensity);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    /**
     * The text is kept but never drawn, while the library draws the description in the chart's
     * corner.
     */
    public void setDescription(String desc) {
        mDescription = desc;
    }

    /**
     * Stored but unused: this stub draws no grid background, though the library fills one by
     * default.
     */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Touch, drag and scale flags are only stored, since this view handles no touches at all.
     */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** The bars are drawn at once; there is no animation. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSet() == null || mData.getDataSet().getEntries().isEmpty()) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        BarDataSet set = mData.getDataSet();
        List<BarEntry> entries = set.getEntries();
        List<String> xVals = mData.getXVals();
        float textHeight = mPaint.getTextSize();
        float pad = 4 * mDensity;

        // Without a set maximum the top is the largest value itself; the library adds a share of
        // space above the highest bar.
        float max = mAxisLeft.getAxisMaxValue();
        if (Float.isNaN(max)) {
            max = 0;
            for (BarEntry e : entries) {
                max = Math.max(max, e.getVal());
            }
        }
        float min = Float.isNaN(mAxisLeft.getAxisMinValue()) ? 0 : mAxisLeft.getAxisMinValue();
        float range = max - min == 0 ? 1 : max - min;

        float left = getPaddingLeft() + pad;
        if (mAxisLeft.isEnabled()) {
            left += Math.max(mPaint.measureText(mAxisLeft.getFormattedLabel(max)),
                    mPaint.measureText(mAxisLeft.getFormattedLabel(min))) + pad;
        }
        boolean labelsBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = getPaddingTop() + pad + textHeight + (labelsBottom ? 0 : textHeight + pad);
        float right = getWidth() - getPaddingRight() - pad;
        float bottom = getHeight() - getPaddingBottom() - pad - (labelsBottom ? textHeight + pad : 0);
        if (right <= left || bottom <= top) {
            return;
        }

        int slots = Math.max(xVals == null ? 0 : xVals.size(), entries.size());
        float slot = (right - left) / slots;
        float barWidth = slot * (1 - set.getBarSpacePercent() / 100f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float cx = left + slot * e.getXIndex() + slot / 2;
            float barTop = bottom - (bottom - top) * (Math.min(e.getVal(), max) - min) / range;
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(cx - barWidth / 2, barTop, cx + barWidth / 2, bottom, mPaint);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(set.getFormattedValue(e.getVal()), cx, barTop - pad, mPaint);
        }
        if (xVals != null && mXAxis.isEnabled()) {
            mPaint.setColor(Color.DKGRAY);
            float y = labelsBottom ? bottom + pad + textHeight : getPaddingTop() + pad + textHeight;
            for (int i = 0; i < xVals.size(); i++) {
                canvas.drawText(xVals.get(i), left + slot * i + slot / 2, y, mPaint);
            }
        }
        if (mAxisLeft.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(Color.DKGRAY);
            // Labels are spread evenly between min and max (at least two), with no rounding to
            // round-number steps as the library does; the right axis and grid lines are never
            // drawn.
            int count = Math.max(2, mAxisLeft.getLabelCount());
            for (int i = 0; i < count; i++) {
                float value = min + range * i / (count - 1);
                float y = bottom - (bottom - top) * i / (count - 1);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), left - pad, y + textHeight / 3, mPaint);
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                mPaint.setColor(mAxisLeft.getAxisLineColor());
                mPaint.setStrokeWidth(mAxisLeft.getAxisLineWidth() * mDensity);
                canvas.drawLine(left, top, left, bottom, mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(mXAxis.getAxisLineWidth() * mDensity);
            float y = labelsBottom ? bottom : top;
            canvas.drawLine(left, y, right, y, mPaint);
        }
    }
}

/*
 * Turns the value strings into floats once in setData. onDraw then gives each point an equal slot
 * of the width and scales its height against the largest value. The times and units lists are read
 * by index while drawing, so a list shorter than the values leaves the later points without that
 * label.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart of a few samples (a device's upstream rate or delay): each value is a point, left
 * to right in the given order, joined by a line; its time is written under it and its value with
 * its unit above it. Values that are no number count as 0.
 */
public class LineChartView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> times = new ArrayList<>();
    private List<String> units = new ArrayList<>();
    /**
     * Parsed copies of the values. Unlike times and units, this list belongs to the view and is
     * refilled on each setData.
     */
    private final List<Float> values = new ArrayList<>();

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Keeps the caller's times and units lists themselves, so changes to them show on the next
     * redraw. A null string or a malformed number parses to 0.
     */
    public void setData(List<String> times, List<String> values, List<String> units) {
        this.times = times;
        this.units = units;
        this.values.clear();
        for (String value : values) {
            float v;
            try {
                v = Float.parseFloat(value);
            } catch (RuntimeException e) {
                v = 0;
            }
            this.values.add(v);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = values.size();
        if (n == 0) {
            return;
        }
        float text = textPaint.getTextSize();
        // Two text heights are kept free at the top and bottom for the labels; points lie between
        // top and bottom.
        float top = 2 * text, bottom = getHeight() - 2 * text;
        float max = 0;
        for (float v : values) {
            max = Math.max(max, v);
        }
        // Each point sits in the middle of its slot: with width 400 and four values, step is 100
        // and x runs 50, 150, 250, 350.
        float step = getWidth() / (float) n;
        float lastX = 0, lastY = 0;
        for (int i = 0; i < n; i++) {
            float x = step * (i + 0.5f);
            // With bottom 200, top 40 and max 10, a value of 5 lands at y = 200 - 160 * 0.5 = 120.
            // When max is 0, every point stays on the bottom instead of dividing by zero.
            float y = max == 0 ? bottom : bottom - (bottom - top) * values.get(i) / max;
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 1.5f, linePaint);
            if (i < units.size()) {
                // The i-th entry of units is written half a text height above its point.
                canvas.drawText(units.get(i), x, y - text / 2, textPaint);
            }
            if (i < times.size()) {
                canvas.drawText(times.get(i), x, getHeight() - text / 2, textPaint);
            }
            lastX = x;
            lastY = y;
        }
    }
}

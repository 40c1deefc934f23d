/*
 * Draws a week-style grid with one row per map entry, in the map's iteration order. The key is
 * written at the row's start, and each TimeRange becomes a bar scaled onto a 24-hour span.
 * setTimes swaps the data in and triggers a redraw. onDraw then splits the height evenly among the
 * rows and the width into a label column and a bar area.
 */
package com.mm.android.devicemodule.devicemanager_base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.List;

import schedule.TimeRange;

/**
 * A week's detection periods: one row per day, in the order of the map (its keys are the day
 * names, drawn at the row's start), each period a bar across the row from its start to its end
 * time of the 24-hour day.
 */
public class DetectView extends View {
    /**
     * Start and end seconds are divided by this to get a fraction of the bar area, so 12:00 (43200
     * s) lands at its midpoint.
     */
    private static final int DAY_SECONDS = 24 * 60 * 60;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint();
    private final Paint linePaint = new Paint();
    private LinkedHashMap<String, ? extends List<TimeRange>> times = new LinkedHashMap<>();

    public DetectView(Context context) {
        this(context, null);
    }

    public DetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        barPaint.setColor(Color.rgb(0x3A, 0x8E, 0xE6));
        linePaint.setColor(Color.LTGRAY);
    }

    public void setTimes(LinkedHashMap<String, ? extends List<TimeRange>> times) {
        // A null map becomes an empty one, so onDraw never needs a null check.
        this.times = times != null ? times : new LinkedHashMap<String, List<TimeRange>>();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning early on an empty map also avoids dividing the height by zero rows.
        if (times.isEmpty()) {
            return;
        }
        float rowHeight = getHeight() / (float) times.size();
        // The first sixth of the width holds the labels. For a width of 600, labels take 100 and
        // bars 500.
        float labelWidth = getWidth() / 6f;
        float barWidth = getWidth() - labelWidth;
        int row = 0;
        for (String day : times.keySet()) {
            float top = row * rowHeight;
            // The baseline sits half a text size below the row's middle, which roughly centres the
            // text vertically.
            canvas.drawText(day, 0, top + rowHeight / 2 + textPaint.getTextSize() / 2, textPaint);
            canvas.drawLine(labelWidth, top + rowHeight, getWidth(), top + rowHeight, linePaint);
            for (TimeRange range : times.get(day)) {
                // barWidth is a float and is multiplied first, so the division is not integer
                // division. For 06:00 (21600 s) and a width of 600, left = 100 + 500 * 21600 /
                // 86400 = 225.
                float left = labelWidth + barWidth * range.startTime.toSeconds() / DAY_SECONDS;
                float right = labelWidth + barWidth * range.endTime.toSeconds() / DAY_SECONDS;
                // Each bar fills the middle half of its row's height.
                canvas.drawRect(left, top + rowHeight / 4, right, top + rowHeight * 3 / 4, barPaint);
            }
            row++;
        }
    }
}

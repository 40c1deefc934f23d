package com.mm.android.devicemodule.devicemanager_base.views.solar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The solar screen's line chart: the x labels of the period (hours, days or months) along the
 * bottom, one y value per label joined by a line, and a mark at the begin point, where the current
 * time falls in the period. No y values (null) leaves only the labels.
 */
public class LineChartView extends View {
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> xValues = new ArrayList<>();
    private List<Float> yValues = new ArrayList<>();
    private int beginPoint = -1;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.DKGRAY);
        axisPaint.setTextSize(10 * density);
        axisPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.BLUE);
        linePaint.setStrokeWidth(2 * density);
    }

    /** The colour of the axis and its labels, then the colour of the line, as "#AARRGGBB". */
    public void setLineColors(String axisColor, String lineColor) {
        axisPaint.setColor(Color.parseColor(axisColor));
        linePaint.setColor(Color.parseColor(lineColor));
        invalidate();
    }

    public void setXValues(List<String> xValues) {
        this.xValues = xValues == null ? new ArrayList<>() : xValues;
        invalidate();
    }

    public void setYValues(List<Float> yValues) {
        this.yValues = yValues == null ? new ArrayList<>() : new ArrayList<>(yValues);
        invalidate();
    }

    public void setBeginPoint(int beginPoint) {
        this.beginPoint = beginPoint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = Math.max(xValues.size(), yValues.size());
        if (n == 0) {
            return;
        }
        float labelHeight = axisPaint.getTextSize() * 1.5f;
        float bottom = getHeight() - labelHeight;
        float step = getWidth() / (float) n;
        float max = 0;
        for (Float v : yValues) {
            max = Math.max(max, v == null ? 0 : v);
        }
        canvas.drawLine(0, bottom, getWidth(), bottom, axisPaint);
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < n; i++) {
            float x = step * i + step / 2;
            if (i < xValues.size()) {
                canvas.drawText(xValues.get(i), x, getHeight() - axisPaint.getTextSize() / 2, axisPaint);
            }
            if (i < yValues.size()) {
                Float v = yValues.get(i);
                float y = bottom - (max <= 0 || v == null ? 0 : v / max * bottom * 0.9f);
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, linePaint);
                }
                lastX = x;
                lastY = y;
            }
            if (i == beginPoint) {
                canvas.drawLine(x, 0, x, bottom, axisPaint);
            }
        }
    }
}

/*
 * Extends the core picker wheel by painting one indicator string after the wheel draws itself, at
 * the right edge inside the padding and centred vertically. Setting the text redraws the view;
 * null or empty text, or an empty data list, adds nothing.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The scrolling wheel of the picker dialogs, with an indicator text (a unit such as "min") drawn
 * right of the selected item.
 */
public class WheelPicker<T> extends com.galtedex.core.ui.pickerview.view.WheelPicker<T> {

    /**
     * Black, anti-aliased and 14 sp; one paint serves every draw.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicatorText;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorPaint.setColor(Color.BLACK);
        // scaledDensity makes the size follow the user's font scale: at 2 it is 28 px.
        indicatorPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
        // invalidate makes the new text show without waiting for a scroll.
        invalidate();
    }

    public String getIndicatorText() {
        return indicatorText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorText != null && !indicatorText.isEmpty() && !getDataList().isEmpty()) {
            // Right-aligned: width 300, right padding 10 and text 40 wide give x = 250.
            float x = getWidth() - getPaddingRight() - indicatorPaint.measureText(indicatorText);
            // Ascent is negative, so subtracting half of descent plus ascent puts the text's
            // middle on the view's middle line.
            float y = getHeight() / 2f - (indicatorPaint.descent() + indicatorPaint.ascent()) / 2;
            canvas.drawText(indicatorText, x, y, indicatorPaint);
        }
    }
}

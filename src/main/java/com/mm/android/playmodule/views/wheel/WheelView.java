package com.mm.android.playmodule.views.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bit rate and frame rate wheels of the stream popups: the popups set how many rows a wheel
 * shows and the colour of its values, and put no values in it.
 */
public class WheelView extends View {
    private int visibleItems = 5;
    private int valuePaintColor;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void setValuePaintColor(int valuePaintColor) {
        this.valuePaintColor = valuePaintColor;
        invalidate();
    }
}

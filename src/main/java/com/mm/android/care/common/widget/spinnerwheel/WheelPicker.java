package com.mm.android.care.common.widget.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel of the arc picker layouts under their package name: the common picker wheel.
 */
public class WheelPicker<T> extends com.mm.android.care.common.widget.WheelPicker<T> {

    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

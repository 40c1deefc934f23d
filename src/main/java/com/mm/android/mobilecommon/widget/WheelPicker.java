/*
 * Adds nothing of its own: each constructor hands its arguments to the parent. Layouts and code in
 * this package get the parent's wheel under this name.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This module's name for com.mm.android.care.common.widget.WheelPicker.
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

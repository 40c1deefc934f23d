/*
 * Passes both constructors to the common DHLine unchanged; the two-argument one is what layout
 * inflation calls.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This module's name for com.mm.android.mobilecommon.widget.DHLine.
 */
public class DHLine extends com.mm.android.mobilecommon.widget.DHLine {

    public DHLine(Context context) {
        super(context);
    }

    public DHLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

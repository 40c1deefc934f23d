/*
 * Forwards the code and layout constructors to the common CustomViewDragLayout without adding
 * behaviour, so this package's layouts can inflate it.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This module's name for com.mm.android.mobilecommon.widget.CustomViewDragLayout.
 */
public class CustomViewDragLayout extends com.mm.android.mobilecommon.widget.CustomViewDragLayout {

    public CustomViewDragLayout(Context context) {
        super(context);
    }

    public CustomViewDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Passes all three view constructors straight to the common ClearEditText, adding no behaviour, so
 * this package's layouts can inflate it.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This module's name for com.mm.android.mobilecommon.widget.ClearEditText.
 */
public class ClearEditText extends com.mm.android.mobilecommon.widget.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyle carries a default style attribute on to the parent.
     */
    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

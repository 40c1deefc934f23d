/*
 * Forwards the three standard view constructors to the common password field unchanged, so XML
 * layouts of this module can name the class in this package.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This module's name for com.mm.android.mobilecommon.widget.ClearPasswordEditText, which holds all its members.
 */
public class ClearPasswordEditText extends com.mm.android.mobilecommon.widget.ClearPasswordEditText {

    public ClearPasswordEditText(Context context) {
        super(context);
    }

    public ClearPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyle passes a default style attribute on to the parent.
     */
    public ClearPasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

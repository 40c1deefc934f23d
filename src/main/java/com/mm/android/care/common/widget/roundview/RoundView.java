/*
 * Wraps the common RoundView and its RoundTextView under this package, forwarding constructors
 * only.
 */
package com.mm.android.care.common.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This module's names for the rounded views of com.mm.android.mobilecommon.widget.roundview.RoundView.
 */
public class RoundView extends com.mm.android.mobilecommon.widget.roundview.RoundView {

    /**
     * Being a static nested class, layouts name it as RoundView$RoundTextView; both constructors
     * pass through unchanged.
     */
    public static class RoundTextView extends com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView {
        public RoundTextView(Context context) {
            super(context);
        }

        public RoundTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}

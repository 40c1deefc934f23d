/*
 * Adds nothing of its own: each of the three constructors passes its arguments straight to the
 * parent. Creating it in code or from a layout therefore behaves as the parent does.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.annotation.Nullable;

/**
 * This module's name for com.mm.android.care.common.widget.TpTextViewItemView, which holds all its members.
 */
public class TpTextViewItemView extends com.mm.android.care.common.widget.TpTextViewItemView {

    public TpTextViewItemView(Context context) {
        super(context);
    }

    public TpTextViewItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TpTextViewItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

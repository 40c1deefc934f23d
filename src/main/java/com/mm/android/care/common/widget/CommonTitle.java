package com.mm.android.care.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This app variant's name for com.mm.android.mobilecommon.widget.CommonTitle, which holds all its
 * members.
 */
public class CommonTitle extends com.mm.android.mobilecommon.widget.CommonTitle {

    public CommonTitle(Context context) {
        super(context);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

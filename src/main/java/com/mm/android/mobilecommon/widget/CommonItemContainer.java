package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The group of setting rows of a screen: its rows stand one under the other.
 */
public class CommonItemContainer extends LinearLayout {

    public CommonItemContainer(Context context) {
        this(context, null);
    }

    public CommonItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}

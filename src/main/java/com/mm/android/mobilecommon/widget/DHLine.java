package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A divider line between rows: a thin view, light grey unless the layout gives it a background.
 */
public class DHLine extends View {

    public DHLine(Context context) {
        this(context, null);
    }

    public DHLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(0xFFE5E5E5);
        }
    }
}

package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round-cornered image view under the name the mobilecommon layouts use.
 */
public class CornerRectImageView extends com.mm.android.care.common.widget.CornerRectImageView {

    public CornerRectImageView(Context context) {
        super(context);
    }

    public CornerRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

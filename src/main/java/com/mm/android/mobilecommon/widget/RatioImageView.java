/*
 * Forces this ImageView to be square: onMeasure ignores the parent's height constraint and mode,
 * and remeasures using the offered width as an exact size for both dimensions.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RatioImageView extends ImageView {
    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width times 1.0 divided by 1.0, rounded, so a 300 px width yields a 300 px height.
        int height = Math.round(width*1.0f/1.0f);
        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                width,
                MeasureSpec.EXACTLY
        );
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }
}

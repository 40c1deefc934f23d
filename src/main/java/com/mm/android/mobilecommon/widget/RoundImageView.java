/*
 * Draws the image clipped to a rectangle with rounded corners, whose radius comes from the
 * imageCornerRadius attribute. onLayout caches the view size, and onDraw builds the clip path from
 * that cached size, so nothing is clipped before the first layout.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mm.android.mobilecommon.ResourceIds;

public class RoundImageView extends AppCompatImageView {

    private Context mContext;

    private int mCornerRadius = 15;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, ResourceIds.styleable.RoundImageView);
        // Falls back to 15 pixels when the attribute is not set.
        mCornerRadius = ta.getDimensionPixelSize(ResourceIds.styleable.RoundImageView_imageCornerRadius, 15);
        ta.recycle();
    }

    float width;
    float height;

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping is skipped unless both sides exceed the radius; a 10-pixel-high view with
        // radius 15 is drawn unclipped.
        if (width > mCornerRadius && height > mCornerRadius) {
            Path path = new Path();
            path.moveTo(mCornerRadius, 0);
            path.lineTo(width - mCornerRadius, 0);
            // Each corner is a quadratic curve with its control point at the rectangle's corner,
            // rounding over mCornerRadius pixels along both edges.
            path.quadTo(width, 0, width, mCornerRadius);
            path.lineTo(width, height - mCornerRadius);
            path.quadTo(width, height, width - mCornerRadius, height);
            path.lineTo(mCornerRadius, height);
            path.quadTo(0, height, 0, height - mCornerRadius);
            path.lineTo(0, mCornerRadius);
            path.quadTo(0, 0, mCornerRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
        height = getHeight();
    }
}

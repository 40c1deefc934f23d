/*
 * Clips the image to a rounded rectangle whose corner radius comes from the imageCornerRadius
 * attribute, falling back to 15 pixels. onLayout stores the view's size and onDraw builds the clip
 * path from it, so no clipping happens before the first layout.
 */
package com.mm.android.care.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mm.android.mobilecommon.R;

public class RoundImageView extends AppCompatImageView {
    private int mCornerRadius = 15;
    private Context mContext;
    /**
     * Set in onLayout and zero until then, which makes onDraw skip the clip.
     */
    float width, height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray arr = mContext.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Converted to whole pixels.
        mCornerRadius = arr.getDimensionPixelSize(R.styleable.RoundImageView_imageCornerRadius, 15);
        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: 100 x 60 with radius 15 starts at (15,0), runs to (85,0), then curves with
        // control point (100,0) to (100,15), and so on round the corners.
        if (width > mCornerRadius && height > mCornerRadius) {
            Path path = new Path();
            path.moveTo(mCornerRadius, 0);
            // 右上角
            path.lineTo(width - mCornerRadius, 0);
            path.quadTo(width, 0, width, mCornerRadius);
            // 右下角
            path.lineTo(width, height - mCornerRadius);
            path.quadTo(width, height, width - mCornerRadius, height);
            // 左下角
            path.lineTo(mCornerRadius, height);
            path.quadTo(0, height, 0, height - mCornerRadius);
            // 左上角
            path.lineTo(0, mCornerRadius);
            path.quadTo(0, 0, mCornerRadius, 0);
            // Clipping before super.onDraw makes the superclass draw the image only inside the
            // path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }
}

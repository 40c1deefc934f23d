package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The round-cornered image view under the name the mobilecommon layouts use. The play screens'
 * saved-snapshot view draws a white border whose width follows the window split.
 */
public class CornerRectImageView extends com.mm.android.care.common.widget.CornerRectImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CornerRectImageView(Context context) {
        super(context);
    }

    public CornerRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The border of a window of the split (1, 4, 9, 16 windows): 4 dp across the windows of one
     * row, so one window gives 4 dp and four give 2 dp.
     */
    public void setBorderWidthBySplit(int split) {
        int columns = Math.max(1, (int) Math.round(Math.sqrt(split)));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density / columns);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = borderPaint.getStrokeWidth();
        if (width > 0) {
            canvas.drawRect(width / 2, width / 2, getWidth() - width / 2, getHeight() - width / 2, borderPaint);
        }
    }
}

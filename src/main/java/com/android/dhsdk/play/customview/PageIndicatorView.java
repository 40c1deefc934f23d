/*
 * Draws a horizontally and vertically centered row of filled dots, with the dot at selectedIndex
 * painted in a fixed RGB color and the rest in gray. The count and selectedIndex are set through
 * setters that each trigger a redraw. The radius and spacing are fixed pixel values.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点指示器
 */
public class PageIndicatorView extends View {

    private Paint unselectedPaint;
    private Paint selectedPaint;
    /**
     * These are raw pixels, not scaled by screen density: dots are 20 px wide with 20 px gaps.
     */
    private int circleRadius = 10;
    private int circleSpacing = 20;
    private int count;
    private int selectedIndex;

    public PageIndicatorView(Context context) {
        super(context);
        init();
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        unselectedPaint = new Paint();
        unselectedPaint.setColor(Color.GRAY);
        unselectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setAntiAlias(true);

        selectedPaint = new Paint();
        selectedPaint.setColor(Color.rgb(241, 88, 27));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centers the row, whose width is count*2r + (count-1)*spacing. Example: width 300 with 3
        // dots gives (300 - 60 - 40) / 2 = 100, so the circle centers fall at 110, 150 and 190.
        int startX = (getWidth() - count * circleRadius * 2 - (count - 1) * circleSpacing) / 2;
        for (int i = 0; i < count; i++) {
            // Each dot center moves one diameter plus one spacing, 40 px, from the previous one.
            int x = startX + circleRadius + i * (circleRadius * 2 + circleSpacing);
            int y = getHeight() / 2;
            // A selectedIndex outside 0 to count-1 leaves every dot gray.
            Paint paint = (i == selectedIndex) ? selectedPaint : unselectedPaint;
            canvas.drawCircle(x, y, circleRadius, paint);
        }
    }

    /**
     * A count of 0 or less skips the loop, so nothing is drawn.
     */
    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        invalidate();
    }
}

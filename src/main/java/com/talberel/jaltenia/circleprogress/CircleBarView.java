/*
 * Draws a ring as two arcs that share the same bounds and start angle: the background sweep is
 * drawn first and the progress sweep is drawn over it, each with its own Paint. onMeasure makes
 * the view square on its smaller side, sizes it from diameter, and refits the shared bounds that
 * onDraw reads.
 */
package com.talberel.jaltenia.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class CircleBarView extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    /**
     * onMeasure sets these bounds and onDraw reads them; until a measure passes the stroke check
     * they stay an empty rectangle at the origin.
     */
    private RectF arcBounds;
    private float maxNum;
    private float startAngle;
    private float backgroundSweep;
    private float strokeWidth;
    private float diameter;
    private float progressSweep;

    private AppCompatTextView textView;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint = new Paint();
        progressPaint = new Paint();
        arcBounds = new RectF();
    }

    public void setOnAnimationListener(AnimationListener listener) {
    }

    public interface AnimationListener {
    }

    /**
     * With a default of 300: AT_MOST 200 gives 200, EXACTLY 500 gives 500, and UNSPECIFIED matches
     * no case and keeps 300.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch(mode) {
            case MeasureSpec.AT_MOST:
                defaultSize = Math.min(defaultSize, size);
                break;
            case MeasureSpec.EXACTLY:
                defaultSize = size;
        }

        return defaultSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, startAngle, backgroundSweep, false, backgroundPaint);
        canvas.drawArc(arcBounds, startAngle, progressSweep, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minh = measureSize((int)diameter, heightMeasureSpec);
        int minw = measureSize((int)diameter, widthMeasureSpec);
        // If the spec is EXACTLY 400 wide and AT_MOST 300 high, with a diameter of 350, minw is
        // 400 and minh is 300, so the view is measured 300 by 300.
        minw = Math.min(minw, minh);
        minh = minw;
        setMeasuredDimension(minw, minh);
        // The arc is inset by half the stroke so the stroke stays inside the view.
        if ((float) minw >= strokeWidth * 2) {
            // A stroke of 20 on a 300 side gives bounds from 10,10 to 290,290.
            arcBounds.set(strokeWidth / 2f, strokeWidth / 2f, minw - strokeWidth / 2f, minh - strokeWidth / 2f);
        }
    }

    public void setTextView(AppCompatTextView textView) {
        this.textView = textView;
    }

    public void setMaxNum(float num) {
        this.maxNum = num;
    }
}

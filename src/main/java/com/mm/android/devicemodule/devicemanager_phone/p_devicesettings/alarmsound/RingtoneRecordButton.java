/*
 * Draws a fixed-size circular record button made of a red disc, a blurred glow just outside it and
 * a progress ring. The ring grows clockwise from the top as setProgress is fed values from 0 to 1.
 * Reaching 1 turns the disc white, and resetState returns it to red with an empty ring. All sizes
 * are computed once in dp when the view is constructed.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import resources.Colors;

public class RingtoneRecordButton extends View {

    private Paint fillPaint;
    private Paint glowPaint;
    private float radius;
    private float strokeWidth;
    private Paint strokePaint;
    private RectF arcBounds = new RectF();

    private final float startAngle = 0; //这里是度数，不是弧度
    private final float sweepAngle = 360;
    private int size = 0;

    private float progress = 0;

    private static Handler handler = new Handler();


    public RingtoneRecordButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingtoneRecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // BlurMaskFilter is not drawn under hardware acceleration, so the view uses a software
        // layer for the glow.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // onMeasure always reports this size and ignores the parent's constraints, which keeps the
        // view square.
        size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());

        fillPaint = new Paint();
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        glowPaint = new Paint();
        glowPaint.setColor(getResources().getColor(Colors.h_phone_main_color));
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setAntiAlias(true);
        // OUTER blurs only outside the shape's edge, so the glow never covers the disc or the
        // ring.
        glowPaint.setMaskFilter(new BlurMaskFilter(20,BlurMaskFilter.Blur.OUTER));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(getResources().getColor(Colors.d_common_primary_color));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);

    }

    public void resetState() {
        progress = 0;
        fillPaint.setColor(Color.RED);
        invalidate();
    }

    public void setFinishedColor() {
        fillPaint.setColor(Color.WHITE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, fillPaint);
        // The glow circle's radius equals the outer edge of the ring, so the blur starts where the
        // ring ends.
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius + strokeWidth, glowPaint);
        //画了圆，开始画圆环
        float x = (float) (getWidth()) / 2;
        // The stroke is centred on its path, so a path radius of radius + strokeWidth/2 places the
        // band from radius to radius + strokeWidth. For example, 40 dp and 5 dp give a 42.5 dp
        // path and a 40 to 45 dp band.
        float r = radius + strokeWidth/2;
        // Both axes use half the width, which centres the arc only because onMeasure keeps the
        // view square.
        arcBounds.set(x-r, x-r, x+r, x+r);
        // Starting at -90 degrees puts zero at the top. Progress 0.25 sweeps 90 degrees to the
        // three o'clock position, and a value of 1 or more draws the full ring.
        canvas.drawArc(arcBounds, startAngle - 90, sweepAngle * progress, false, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    public void setProgress(float f) {
        // Values of 1 or more also switch the disc to white; lower values never switch it back,
        // only resetState does.
        if (f >= 1F) {
            setFinishedColor();
        }
        progress = f;
        invalidate();
    }
}

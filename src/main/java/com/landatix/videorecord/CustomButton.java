/*
 * A round press-and-hold button that draws a filled circle, a ring track, its label and a progress
 * arc that grows with each Timer tick. Touch handling reports the first press. A later release is
 * reported as a short click at 2000 ms or less, or otherwise as the end of a long press. The Timer
 * reports completion once elapsedTime reaches totalTime. The Timer thread and the touch handler
 * share elapsedTime and counting under the button's monitor. postInvalidate and post move drawing
 * and the finish callback onto the UI thread.
 */
package com.landatix.videorecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

import res.StyleableIds;

@SuppressLint("AppCompatCustomView")
public class CustomButton extends Button implements View.OnTouchListener {
    private int progressBgColor = Color.LTGRAY;
    private int progressColor = DEFAULT_PROGRESS_COLOR;
    private float progressWidth = 5;
    private int circleBgColor = DEFAULT_CIRCLE_BG_COLOR;
    /**
     * Countdown length and tick period, both in milliseconds. delayTime must be non-zero, because
     * totalTicks is totalTime / delayTime.
     */
    private int totalTime = 5000;
    private int delayTime = 50; //刷新时间
    private CountClickListener countClickListener;
    private Timer timer;
    /**
     * Set true on every tick and false on the UI thread once the count finishes. onTouch's
     * long-press branch checks it, so a release after the finish does not report onLongPressEnd.
     */
    private boolean counting = false;
    private Context context;
    private int radius;
    private int elapsedTime;
    private int totalTicks;
    private int elapsedTicks;
    private int centerX;
    private int centerY;
    private Paint paint;
    private Rect rect;
    private RectF rectF;
    /**
     * Cleared by the first ACTION_DOWN that reaches a listener and again on every release. Nothing
     * in this class sets it back to true.
     */
    private boolean startPending = true;
    private static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#3996FE");
    private static final int DEFAULT_CIRCLE_BG_COLOR = Color.parseColor("#FF3B44");

    public interface CountClickListener {
        void onPressStart();
        void onShortClick();
        void onLongPressEnd();
        void onCountFinished();
    }

    public CustomButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Reads the styled attributes, each with the same default as the field's initial value. It
     * then builds the Timer and the drawing objects and registers the button as its own touch
     * listener. progressWidth comes from getDimension, so a dp value arrives in pixels.
     */
    private void readAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, StyleableIds.CustomButton);
        progressBgColor = typedArray.getColor(StyleableIds.progressBgColor, Color.LTGRAY);
        progressColor = typedArray.getColor(StyleableIds.progressColor, DEFAULT_PROGRESS_COLOR);
        progressWidth = typedArray.getDimension(StyleableIds.progressWidth, 5);
        circleBgColor = typedArray.getColor(StyleableIds.circleBgColor, DEFAULT_CIRCLE_BG_COLOR);
        totalTime = typedArray.getInt(StyleableIds.totalTime, 5000);
        delayTime = typedArray.getInt(StyleableIds.delayTime, 50);
        typedArray.recycle();
        timer = new Timer();
        rect = new Rect();
        rectF = new RectF();
        paint = new Paint();
        totalTicks = totalTime / delayTime;
        setOnTouchListener(this);
    }

    public int getCircleBgColor() {
        return circleBgColor;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getProgressBgColor() {
        return progressBgColor;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public float getmProgressWidth() {
        return progressWidth;
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Schedules a repeating tick every delayTime ms, with the first tick after one period.
     * totalTicks is recomputed here so a later setTotalTime is honoured. For example,
     * setTotalTime(15000) with the 50 ms tick gives 300 ticks of 1.2 degrees each.
     */
    public void startTimer() {
        totalTicks = totalTime / delayTime;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean finished;
                // Runs on the Timer thread. The lock pairs with the synchronized block in onTouch,
                // so a release never sees a half-updated elapsedTime.
                synchronized (CustomButton.this) {
                    elapsedTicks++; //计数
                    elapsedTime += delayTime;
                    counting = true;
                    finished = elapsedTime >= totalTime;
                }
                CustomButton.this.postInvalidate(); //刷新
                if (finished) {
                    // The finish work is posted to the UI thread so the listener runs there. With
                    // the defaults it fires on the 100th tick, when elapsedTime reaches 5000.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            counting = false; //记时完成 
                            cancelTimer(); //停止记时
                            if (countClickListener != null) {
                                countClickListener.onCountFinished();
                            }
                        }
                    });
                }
            }
        }, delayTime, delayTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(rect);
        centerX = rect.centerX();
        centerY = rect.centerY();

        //画背景和按潮效果
        paint.setColor(circleBgColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, paint);

        //画进度 底层
        paint.setColor(progressBgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
        // Centring the stroke half a width inside the radius keeps its outer edge on the edge of
        // the filled circle.
        canvas.drawCircle(centerX, centerY, radius - progressWidth / 2, paint);

        // super.onDraw is not called, so the label is drawn here with the button's own text paint,
        // centred horizontally.
        getPaint().setColor(getCurrentTextColor());
        getPaint().setTextAlign(Paint.Align.CENTER);
        getPaint().setAntiAlias(true);
        // ascent is negative, so this centres the glyph box vertically. For ascent -30 and descent
        // 8, the baseline sits 11 px below centerY.
        float baseLineY = centerY - (getPaint().descent() + getPaint().ascent()) / 2;
        canvas.drawText(getText().toString(), centerX, baseLineY, getPaint());

        //画进度 progress
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        rectF.set(rect.left + progressWidth / 2, rect.top + progressWidth / 2,
                rect.right - progressWidth / 2, rect.bottom - progressWidth / 2);
        // The arc starts at -90 degrees (12 o'clock) and sweeps clockwise by the ticks done. With
        // 100 ticks, 40 elapsed ticks give 144 degrees.
        float sweepAngle = 360F / totalTicks;
        canvas.drawArc(rectF, -90, sweepAngle * elapsedTicks, false, paint);
    }

    /**
     * Makes the view square using the larger measured side, so the circle fits. For example, 120 x
     * 80 becomes 120 x 120 with radius 60.
     */
    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (measuredWidth > measuredHeight) {
            measuredHeight = measuredWidth;
        } else if (measuredWidth < measuredHeight) {
            measuredWidth = measuredHeight;
        }
        radius = measuredWidth / 2;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Returns true for every event, so the Button's own onTouchEvent and click handling never run.
     * Events are ignored until a listener is set.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (countClickListener != null) {
            // 0 is ACTION_DOWN. Only the first press calls onPressStart, because startPending is
            // then cleared.
            if (action == 0) {
                Log.d("50538", "onTouch: downdowan");
                if (startPending) {
                    countClickListener.onPressStart();
                    startPending = false;
                }
            }
            // 1 and 3 are ACTION_UP and ACTION_CANCEL. A release at 2000 ms or less is a short
            // click. A later release reports a long-press end only while the count is still
            // running.
            if (action == 1 || action == 3) {
                synchronized (this) {
                    if (elapsedTime <= 2000) {
                        cancelTimer(); //停止记时
                        elapsedTime = 0;
                        countClickListener.onShortClick();
                    } else if (counting) {
                        cancelTimer(); //停止记时
                        elapsedTime = 0;
                        countClickListener.onLongPressEnd();
                    }
                }
                startPending = false;
            }
        }
        return true;
    }

    public void setCircleBgColor(int BgColor) {
        circleBgColor = BgColor;
    }

    public void setDelayTime(int delayTime2) {
        delayTime = delayTime2;
    }

    public void setOnCountClickListener(CountClickListener countClickListener2) {
        countClickListener = countClickListener2;
    }

    public void setProgressBgColor(int progressBgColor2) {
        progressBgColor = progressBgColor2;
    }

    public void setProgressColor(int progressColor2) {
        progressColor = progressColor2;
    }

    public void setProgressWidth(float progressWidth2) {
        progressWidth = progressWidth2;
    }

    public void setTotalTime(int totalTime2) {
        totalTime = totalTime2;
    }

    public CustomButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        readAttributes(attributeSet);
    }
}

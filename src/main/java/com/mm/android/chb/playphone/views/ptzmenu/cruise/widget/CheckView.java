/*
 * Draws one circle sized by the view's shorter side: a filled blue disc while a number is set and
 * a white ring otherwise, with the number drawn in white on top when the view is countable. Both
 * setters redraw at once, so the mark follows each change without further calls.
 */
package com.mm.android.chb.playphone.views.ptzmenu.cruise.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round mark in a preset cell of the cruise lists: a countable mark shows the preset's place in
 * the cruise (checkedNum, from 1), and Integer.MIN_VALUE leaves it unchecked (an empty ring).
 */
public class CheckView extends View {
    public static final int UNCHECKED = Integer.MIN_VALUE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean countable;
    private int checkedNum = UNCHECKED;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
        invalidate();
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
        invalidate();
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 2 px inset keeps the ring's 3 px stroke inside the view. In a 40×30 view the radius
        // is 30/2 − 2 = 13.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        // Any value other than UNCHECKED counts as checked, including 0 and negative numbers.
        boolean checked = checkedNum != UNCHECKED;
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(checked ? Color.rgb(30, 120, 230) : Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        if (checked && countable) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            // The text size equals the radius, and the baseline sits a third of the radius below
            // the centre. With radius 13 that is 13 px text with its baseline about 4.3 px below
            // the centre.
            paint.setTextSize(radius);
            canvas.drawText(String.valueOf(checkedNum), getWidth() / 2f, getHeight() / 2f + radius / 3, paint);
        }
    }
}

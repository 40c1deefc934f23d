/*
 * Draws a green, 2 px, unfilled rectangle between an anchor point set by setPointStart and a
 * moving corner set by setPointRect. clearDate zeroes both points. onDraw orders the coordinates
 * so that the drag may go in any direction.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class CellWindowSitPositionCoordiater  extends View {

    private float pointXStart, pointYStart;
    private float pointX, pointY;

    public CellWindowSitPositionCoordiater(Context context) {
        super(context);
    }

    public void setPointStart(float x, float y)
    {
        pointXStart = x;
        pointYStart = y;
    }

    public void setPointRect(float x, float y)
    {
        pointX = x;
        pointY = y;
        // Only a layout pass is requested here. The anchor must be set before this call for the
        // rectangle to span the intended area.
        requestLayout();
    }

    private Paint createPaint()
    {
        Paint paintLine = new Paint();
        paintLine.setAntiAlias(true);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(2);
        paintLine.setColor(Color.GREEN);
        return paintLine;
    }


    public void clearDate() {
        pointX = 0;
        pointY = 0;
        pointXStart = 0;
        pointYStart = 0;
        // With all four values at zero, onDraw draws a zero-size rectangle at the origin.
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Takes the smaller coordinate as the start and the larger as the end. For example, an
        // anchor at (50,80) and a point at (20,100) give the rectangle from (20,80) to (50,100).
        float startX = pointX > pointXStart ? pointXStart : pointX;
        float startY = pointY > pointYStart ? pointYStart : pointY;
        float endX = pointX > pointXStart ? pointX : pointXStart;
        float endY = pointY > pointYStart ? pointY : pointYStart;
        canvas.drawRect(startX, startY, endX, endY, createPaint());
    }
}

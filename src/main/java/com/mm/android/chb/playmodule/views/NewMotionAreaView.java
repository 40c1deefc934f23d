package com.mm.android.chb.playmodule.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The motion grid of the new area detection: as MotionAreaView (mode 1 marks, mode 0 clears), and
 * it tells its listener the areas after each edit; reset goes back to the areas last set.
 */
public class NewMotionAreaView extends MotionAreaView {

    public interface MotionAreaChangedListener {
        void onSnapshotData(byte[][] areas);
    }

    private MotionAreaChangedListener listener;
    private byte[][] savedAreas = new byte[0][0];
    private boolean draggingAnimation = true;
    private float touchX = -1, touchY = -1;
    private final Paint touchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NewMotionAreaView(Context context) {
        this(context, null);
    }

    public NewMotionAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mode = MODE_MARK;
        touchPaint.setColor(Color.argb(140, 255, 255, 255));
    }

    public void setMotionAreaChangedListener(MotionAreaChangedListener listener) {
        this.listener = listener;
    }

    /** With the animation on, a mark follows the finger while it drags over the grid. */
    public void setDraggingAnimation(boolean draggingAnimation) {
        this.draggingAnimation = draggingAnimation;
    }

    @Override
    public void setAreas(byte[][] src) {
        super.setAreas(src);
        savedAreas = getAreas();
    }

    public void resetAreas() {
        super.setAreas(savedAreas);
        onAreasEdited();
    }

    public void clearAreas() {
        for (byte[] row : areas) {
            java.util.Arrays.fill(row, (byte) 0);
        }
        invalidate();
        onAreasEdited();
    }

    @Override
    protected void onTouchAt(MotionEvent event) {
        boolean down = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
        touchX = down && draggingAnimation ? event.getX() : -1;
        touchY = down && draggingAnimation ? event.getY() : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchX >= 0 && touchY >= 0) {
            canvas.drawCircle(touchX, touchY, getWidth() / 40f, touchPaint);
        }
    }

    @Override
    protected void onAreasEdited() {
        if (listener != null) {
            listener.onSnapshotData(getAreas());
        }
    }
}

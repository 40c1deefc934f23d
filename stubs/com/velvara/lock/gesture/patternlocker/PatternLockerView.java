package com.velvara.lock.gesture.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for the pattern-lock library's view (no registry serves the library):
 * a 3x3 grid of cells that the finger joins. When the finger lifts, the listener gets the hit
 * cells; the caller marks the pattern right or wrong with updateStatus and clears it with
 * clearHitState.
 */
public class PatternLockerView extends View {
    private static final int NORMAL_COLOR = Color.GRAY;
    private static final int HIT_COLOR = Color.BLUE;
    private static final int ERROR_COLOR = Color.RED;

    private static final long FREEZE_MILLIS = 1000;

    private final Runnable autoClean = () -> {
        setEnabled(true);
        clearHitState();
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> hitIndexList = new ArrayList<>();
    private PatternLockerListener listener;
    private boolean isError;
    private float touchX = -1;
    private float touchY = -1;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6f);
    }

    public void setOnPatternChangedListener(PatternLockerListener listener) {
        this.listener = listener;
    }

    /** True shows the drawn pattern in the error colour. */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    public void clearHitState() {
        removeCallbacks(autoClean);
        setEnabled(true);
        hitIndexList.clear();
        isError = false;
        touchX = touchY = -1;
        invalidate();
        if (listener != null) {
            listener.onPatternCleared(this);
        }
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        return (index % 3 + 0.5f) * cellSize();
    }

    private float centerY(int index) {
        return (index / 3 + 0.5f) * cellSize();
    }

    /** The cell whose circle (a third of the cell wide) holds the point, or -1. */
    private int cellAt(float x, float y) {
        float radius = cellSize() / 3f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i), dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hitIndexList.clear();
                isError = false;
                if (listener != null) {
                    listener.onPatternStart(this);
                }
                // fall through: the first cell can be hit by the touch down
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                int cell = cellAt(touchX, touchY);
                if (cell >= 0 && !hitIndexList.contains(cell)) {
                    hitIndexList.add(cell);
                    if (listener != null) {
                        listener.onPatternCellAdded(this, new ArrayList<>(hitIndexList));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchX = touchY = -1;
                if (!hitIndexList.isEmpty()) {
                    if (listener != null) {
                        listener.onPatternDetected(this, new ArrayList<>(hitIndexList));
                    }
                    // The pattern stays shown a moment, then clears itself, which ends the attempt.
                    setEnabled(false);
                    postDelayed(autoClean, FREEZE_MILLIS);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = cellSize() / 6f;
        int activeColor = isError ? ERROR_COLOR : HIT_COLOR;
        for (int i = 0; i < 9; i++) {
            paint.setColor(hitIndexList.contains(i) ? activeColor : NORMAL_COLOR);
            paint.setStyle(hitIndexList.contains(i) ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), centerY(i), radius, paint);
        }
        paint.setColor(activeColor);
        for (int i = 1; i < hitIndexList.size(); i++) {
            int a = hitIndexList.get(i - 1), b = hitIndexList.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), paint);
        }
        if (!hitIndexList.isEmpty() && touchX >= 0) {
            int last = hitIndexList.get(hitIndexList.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }
}

package com.selnovel.sdk.devops.util.floating.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import touch.TouchListener;

/**
 * A view that floats over a screen: a finger drags it, and when the finger lifts it moves to the
 * nearer side edge of its parent. Its listener is told when a touch starts and ends.
 */
public class FloatingMagnetView extends FrameLayout {

    private TouchListener magnetViewListener;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;

    public FloatingMagnetView(Context context) {
        super(context);
        setClickable(true);
    }

    public void setMagnetViewListener(TouchListener magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                if (magnetViewListener != null) magnetViewListener.checkTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                setX(downX + event.getRawX() - downRawX);
                setY(downY + event.getRawY() - downRawY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveToEdge();
                if (magnetViewListener != null) magnetViewListener.checkTouchUp(event);
                break;
            default:
                break;
        }
        return true;
    }

    /** Moves the view to the left or right edge of its parent, whichever is nearer. */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        float center = getX() + getWidth() / 2f;
        float x = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(x).setDuration(200).start();
    }
}

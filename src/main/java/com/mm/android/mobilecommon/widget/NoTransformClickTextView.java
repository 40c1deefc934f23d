/*
 * A TextView that takes every touch event for itself and never passes it on to TextView's own
 * handling. Because the superclass never sees the touch, no pressed state, and no click callback
 * triggered by a touch, comes from it.
 */
package com.mm.android.mobilecommon.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * <p>消费所有触摸事件，不产生按压状态</p>
 */
@SuppressLint("AppCompatCustomView")
public class NoTransformClickTextView extends TextView {

    public NoTransformClickTextView(Context context) {
        super(context);
    }

    public NoTransformClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTransformClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true without calling super marks each event as handled, so it also stops here
        // and does not reach parent views.
        return true;
    }
}

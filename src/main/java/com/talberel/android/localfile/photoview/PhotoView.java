/*
 * Keeps its picture fitted through a PhotoScaleController, which refits on every new drawable and
 * size change. Touches go to a GestureDetector whose double-tap listener shares that same
 * controller.
 */
package com.talberel.android.localfile.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is fitted into it and zoomed in steps by double taps.
 */
public class PhotoView extends AppCompatImageView {
    private final PhotoScaleController controller;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new PhotoScaleController(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown makes the detector claim the gesture, so the view
                // keeps getting the later events a double tap needs.
                return true;
            }
        });
        gestureDetector.setOnDoubleTapListener(new PhotoViewGestureListener(controller));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor can call setImageDrawable before controller is assigned, for
        // example from a src attribute, so the check avoids a null call.
        if (controller != null) {
            controller.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // update reads the view's width and height, so the fit has to be redone once the real size
        // is known.
        controller.update();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The default touch handling runs only when the detector did not consume the event.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

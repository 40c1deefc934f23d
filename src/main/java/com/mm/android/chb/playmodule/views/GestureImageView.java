package com.mm.android.chb.playmodule.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture of the picture playback that the user can pinch to zoom (1x to 4x), drag while zoomed,
 * and tap: a tap goes to the OnGestureClickListener (the screen selects the picture). A new bitmap
 * is shown unzoomed.
 */
public class GestureImageView extends AppCompatImageView {

    public interface OnGestureClickListener {
        void onClick(View view);
    }

    private static final float MAX_SCALE = 4f;

    private final Matrix imageMatrix = new Matrix();
    private float scale = 1f;
    private OnGestureClickListener gestureClickListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                useMatrix();
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureClickListener != null) {
                    gestureClickListener.onClick(GestureImageView.this);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) {
                    return false;
                }
                useMatrix();
                imageMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    public void setOnGestureClickListener(OnGestureClickListener listener) {
        this.gestureClickListener = listener;
    }

    /** Shows the bitmap unzoomed; null clears the picture. */
    public void setBitmap(Bitmap bitmap) {
        scale = 1f;
        imageMatrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
        setImageBitmap(bitmap);
    }

    public void showImage() {
        setVisibility(View.VISIBLE);
    }

    /** Hides the picture and keeps its place in the row. */
    public void hideImage() {
        setVisibility(View.INVISIBLE);
    }

    /** From the fitted picture on, zoom and drag go through the image matrix. */
    private void useMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            imageMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}

/*
 * Draws and drives a custom seek bar in a single view. setMax and setProgress keep max positive
 * and progress within 0 to max, and each change calls invalidate so that onDraw redraws the track,
 * the clip rects and the thumb. toX maps each value to a pixel across the padded width. A touch is
 * converted to progress before the listener is told of it, so a listener reading getProgress sees
 * the new value. The start time, end time and DVR flag are only stored for callers; drawing does
 * not use them.
 */
package com.mm.android.playmodule.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.geometry.LongPair;

/**
 * Seek bar of the file playback bars. Progress runs from 0 to max (a span of seconds from the
 * start time); the clip rects (offsets from 0) are drawn over the track as the part already
 * played or recorded, and the thumb sits at the progress. A drag reports the touch point to the
 * listener while it moves the thumb.
 */
public class DVRSeekBar extends View {

    public interface SeekBarListener {
        void onStartTrackingTouch(DVRSeekBar view, float x, float y);

        void onProgressChanged(DVRSeekBar view, float x, float y);

        void onStopTrackingTouch(DVRSeekBar view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<LongPair> clipRects = new ArrayList<>();
    private SeekBarListener listener;
    /**
     * Starts at 1 and never drops to 0 or below, so toX never divides by zero.
     */
    private float max = 1;
    private float progress;
    private long startTime;
    private long endTime;
    private boolean dvr;

    public DVRSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(SeekBarListener listener) {
        this.listener = listener;
    }

    public void setMax(float max) {
        // A max of 0 or less becomes 1. Progress is not clamped again here.
        this.max = max > 0 ? max : 1;
        invalidate();
    }

    public float getMax() {
        return max;
    }

    public void setProgress(float progress) {
        // For example, with a max of 600, -5 becomes 0 and 700 becomes 600.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setDVR(boolean dvr) {
        this.dvr = dvr;
    }

    public boolean isDVR() {
        return dvr;
    }

    public void setClipRects(List<LongPair> rects) {
        // The entries are copied into this view's own list, so later changes to the caller's list
        // do not show; null just clears the list.
        clipRects.clear();
        if (rects != null) {
            clipRects.addAll(rects);
        }
        invalidate();
    }

    /** Back to the start: no progress and no clip rects. */
    public void reset() {
        // Max, the start and end times and the DVR flag are kept.
        clipRects.clear();
        progress = 0;
        invalidate();
    }

    private float trackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float toX(float value) {
        // Example: a width of 1000 with 20 px padding on each side gives a 960 px track, so a
        // value of 150 with a max of 600 maps to 20 + 240 = 260.
        return getPaddingLeft() + trackWidth() * value / max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // Half the track thickness is a sixteenth of the height, but at least 2 px. With a height
        // of 48 the track is 6 px thick and the thumb radius is 9.
        float half = Math.max(2, getHeight() / 16f);
        paint.setColor(Color.GRAY);
        canvas.drawRect(getPaddingLeft(), cy - half, getWidth() - getPaddingRight(), cy + half, paint);
        paint.setColor(Color.rgb(0x2f, 0x8f, 0xff));
        for (LongPair rect : clipRects) {
            // Both ends of a rect are in progress units; a rect from 0 to 300 with a max of 600
            // covers the left half of the track.
            canvas.drawRect(toX(rect.first), cy - half, toX(rect.second), cy + half, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(toX(progress), cy, half * 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float width = trackWidth();
        // A track width of 0 or less (before layout, or with padding wider than the view) skips
        // the progress update, but the listener is still told of the touch.
        if (width > 0) {
            // Example: x = 500, left padding 20, track 960, max 600 gives 480 × 600 / 960 = 300.
            // Points beyond either end of the track are clamped to 0 or max.
            setProgress((event.getX() - getPaddingLeft()) * max / width);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // Keeps scrolling parents from taking over the gesture while the thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, event.getX(), event.getY());
                }
                // Returning true on the down event is what lets this view receive the following
                // move and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onProgressChanged(this, event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

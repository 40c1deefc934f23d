/*
 * A floating view that records where its visible leaf views sit and checks touch points against
 * their bounds. setOnClickListener defers its work with post. It empties the shared regions map,
 * walks the view tree to store one Region per visible leaf keyed by view id, and then registers
 * this view as its own magnet-view listener. Touch-down and touch-up events from TouchListener
 * walk the same tree with checkTouch and hitTest. Each walk also marks the visible groups it
 * enters as not clickable.
 */
package com.selnovel.sdk.devops.util.floating.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import touch.TouchListener;

import java.util.HashMap;

public class DkFloatingView extends FloatingMagnetView implements TouchListener {

    private View view;
    /**
     * The map is static, so every instance shares one map. A later leaf with the same id replaces
     * the earlier entry, and this includes all views that have no id.
     */
    private static final HashMap<Integer, Region> regions = new HashMap<>();

    public DkFloatingView(Context context) {
        super(context);
        // The tree whose leaves are walked is the floating view itself; it sits where getParams puts it.
        view = this;
        setLayoutParams(getParams());
    }

    /**
     * Wrap-content at the top-start corner, with left, top and bottom margins of 100 pixels. The
     * right margin keeps the value the new params start with.
     */
    private FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.setMargins(100, 100, params.rightMargin, 100);
        return params;
    }

    /**
     * Groups are entered only when visible, so hidden subtrees are neither recorded nor marked.
     * Leaves are marked non-clickable even when hidden, but only visible ones get a Region. Each
     * Region is in the coordinates of that leaf's own parent, because that is what getHitRect
     * returns.
     */
    private void collectHitRegions(View target) {
        if (target == null)
            return;
        if (target instanceof ViewGroup) {
            if (target.getVisibility() == View.VISIBLE) {
                target.setClickable(false);
                int count = ((ViewGroup) target).getChildCount();
                for (int i = 0; i < count; i++) {
                    collectHitRegions(((ViewGroup) target).getChildAt(i));
                }
            }
        } else {
            target.setClickable(false);
            if (target.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                target.getHitRect(rect);
                Region hitZone = new Region(rect);
                regions.put(target.getId(), hitZone);
            }
        }
    }

    /**
     * Walks depth-first over visible groups and stops at the first child that reports true.
     */
    private boolean hitTest(View target, MotionEvent event) {
        if (target instanceof ViewGroup) {
            if (target.getVisibility() == View.VISIBLE) {
                target.setClickable(false);
                int count = ((ViewGroup) target).getChildCount();
                for (int i = 0; i < count; i++) {
                    if (hitTest(((ViewGroup) target).getChildAt(i), event)) {
                        return true;
                    }
                }
            }
        } else {
            if (target.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                target.getHitRect(rect);
                Region hitZone = new Region(rect);
                // The hit result is currently ignored.
                hitZone.contains((int) event.getX(), (int) event.getY());
            }
        }
        return false;
    }

    /**
     * The same walk as hitTest, but it visits every visible child with no early exit.
     */
    private void checkTouch(View target, MotionEvent event) {
        if (target instanceof ViewGroup) {
            if (target.getVisibility() == View.VISIBLE) {
                target.setClickable(false);
                int count = ((ViewGroup) target).getChildCount();
                for (int i = 0; i < count; i++) {
                    checkTouch(((ViewGroup) target).getChildAt(i), event);
                }
            }
        } else {
            if (target.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                target.getHitRect(rect);
                Region hitZone = new Region(rect);
                // The hit result is currently ignored.
                hitZone.contains((int) event.getX(), (int) event.getY());
            }
        }
    }

    @Override
    public void checkTouchDown(MotionEvent event) {
        checkTouch(view, event);
    }

    @Override
    public void checkTouchUp(MotionEvent event) {
        hitTest(view, event);
    }

    public View getView() {
        return view;
    }

    public void setOnClickListener(ClickListener listener) {
        // Posting defers the walk to a later pass on the view's message queue. regions is cleared
        // first so that entries from an earlier call do not remain.
        this.view.post(new Runnable() {
            @Override
            public void run() {
                regions.clear();
                collectHitRegions(view);
                setMagnetViewListener(DkFloatingView.this);
            }
        });
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener listener) {
        super.setOnLongClickListener(listener);
    }

    public void setLongClickListener(LongClickListener longClickListener) {
    }

    public interface ClickListener {
    }

    public interface LongClickListener {
    }
}

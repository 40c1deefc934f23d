/*
 * A FrameLayout that attachToActivity inserts between the window's decor view and its first child,
 * so it can drag that child with a ViewDragHelper. The helper is fed by onInterceptTouchEvent and
 * onTouchEvent, and DragCallback limits movement to the axis of the tracked edge. On release, the
 * callback compares the share of the width or height moved with the threshold and settles the
 * content either fully off-screen or back at 0. computeScroll advances that slide frame by frame
 * and finishes the activity once the slide ends with mFinishing set. attachToActivity must run
 * before any drag or scrollToFinishActivity, because mContentView is null until then.
 */
package com.mm.android.mobilecommon.widget.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds a screen's content and lets the user drag it away from one edge; a drag released past
 * the threshold slides the content out and finishes the screen, a shorter one slides it back.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_TOP = ViewDragHelper.EDGE_TOP;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private int mEdge = EDGE_LEFT;
    private float mScrollThreshold = 0.3f;
    private boolean mEnable = true;
    /**
     * Set by a release or by scrollToFinishActivity, and read by computeScroll when settling
     * stops, to decide between finishing the activity and staying.
     */
    private boolean mFinishing;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        setEdgeTrackingEnabled(EDGE_LEFT);
    }

    public void setEdgeTrackingEnabled(int edge) {
        mEdge = edge;
        mDragHelper.setEdgeTrackingEnabled(edge);
    }

    public void setScrollThreshold(float threshold) {
        // Values outside the open range 0 to 1 are ignored and the old value (0.3 at start) is
        // kept. A threshold of 0 would make every release finish the screen, and a threshold of 1
        // would make none do so.
        if (threshold > 0 && threshold < 1) {
            mScrollThreshold = threshold;
        }
    }

    public void setEnableGesture(boolean enable) {
        // With gestures off, touches are neither intercepted nor dragged, but
        // scrollToFinishActivity still slides the content out.
        mEnable = enable;
    }

    /** Moves the activity's content into this layout and this layout into the decor view. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is taken as the whole content. It must already be in place,
        // which is why SwipeBackActivityHelper calls this from onPostCreate.
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    public void scrollToFinishActivity() {
        if (mContentView == null) {
            return;
        }
        mFinishing = true;
        mDragHelper.smoothSlideViewTo(mContentView, finalLeft(), finalTop());
        invalidate();
    }

    private int finalLeft() {
        int w = mContentView.getWidth();
        // Gives the content's left edge when it is fully out. For example, with a width of 1080, a
        // drag from the left edge ends at 1080 and one from the right edge at -1080; vertical
        // edges give 0. When several edge bits are set, left takes precedence.
        return (mEdge & EDGE_LEFT) != 0 ? w : (mEdge & EDGE_RIGHT) != 0 ? -w : 0;
    }

    private int finalTop() {
        int h = mContentView.getHeight();
        // Gives 0 for horizontal edges. Otherwise the top edge ends a full height down, and any
        // other edge a full height up.
        return (mEdge & (EDGE_LEFT | EDGE_RIGHT)) != 0 ? 0 : (mEdge & EDGE_TOP) != 0 ? h : -h;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mEnable && mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returns true so this view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call moves the view one step. While it returns true another frame is requested, and
        // false means the slide is over.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mFinishing && mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            // Removes the closing animation, since the content is already off-screen.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the content view can be captured, and only by a pointer that went down on the
            // tracked edge.
            return child == mContentView && mDragHelper.isEdgeTouched(mEdge, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // For example, with a width of 1080, a left of -50 becomes 0 and 1200 becomes 1080, so
            // the content moves only toward the opposite side.
            if ((mEdge & EDGE_LEFT) != 0) return Math.min(child.getWidth(), Math.max(left, 0));
            if ((mEdge & EDGE_RIGHT) != 0) return Math.min(0, Math.max(left, -child.getWidth()));
            return 0;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            if ((mEdge & (EDGE_LEFT | EDGE_RIGHT)) != 0) return 0;
            if ((mEdge & EDGE_TOP) != 0) return Math.min(child.getHeight(), Math.max(top, 0));
            return Math.min(0, Math.max(top, -child.getHeight()));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A range of 0 on the other axis keeps the drag helper from treating movement along it
            // as a drag.
            return (mEdge & (EDGE_LEFT | EDGE_RIGHT)) != 0 ? child.getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return (mEdge & (EDGE_TOP | EDGE_BOTTOM)) != 0 ? child.getHeight() : 0;
        }

        @Override
        public void onViewReleased(@NonNull View child, float xvel, float yvel) {
            boolean horizontal = (mEdge & (EDGE_LEFT | EDGE_RIGHT)) != 0;
            // Example: a left of 400 on a width of 1080 gives 0.37, which is above 0.3, so the
            // screen closes; a left of 300 gives 0.28, so the content slides back to 0.
            float moved = horizontal ? Math.abs(child.getLeft()) / (float) child.getWidth()
                    : Math.abs(child.getTop()) / (float) child.getHeight();
            mFinishing = moved > mScrollThreshold;
            mDragHelper.settleCapturedViewAt(mFinishing ? finalLeft() : 0, mFinishing ? finalTop() : 0);
            invalidate();
        }
    }
}

/*
 * A FrameLayout that lets the user pull its first child down to reveal a header indicator or up to
 * reveal a footer indicator. Touch events pass through onInterceptTouchEvent and onTouchEvent into
 * handleDragMove, which decides whether the finger has moved past the slop in a direction the
 * content cannot scroll. applyDragOffset then resizes the matching indicator and translates the
 * content by the same amount. On release, onPullRelease either animates the indicator to its
 * trigger height and holds it, or collapses it to zero. Listener classes finish each animation,
 * and the fields dragging, pullDirection, refreshing and activePointerId carry the gesture between
 * these calls.
 */
package com.ralrevel.widget.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import c5.RefreshIndicator;

public class LoadRefreshLayout extends FrameLayout {
    /**
     * Values of pullDirection; -1 means no direction has been chosen yet.
     */
    private static final int REFRESH_DIRECTION_HEAD = 0;
    private static final int REFRESH_DIRECTION_FOOT = 1;
    /**
     * Finger travel is halved before it becomes indicator height, so a 100px drag opens the
     * indicator by 50px.
     */
    private static final float FRACTION = .5f;

    protected int activePointerId;
    protected boolean dragging;
    protected float initialY;

    /**
     * The point where the pull counts as starting, one slop away from initialY, so the indicator
     * grows from zero instead of jumping by the slop.
     */
    private float dragStartY;
    private int touchSlop;
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;

    private RefreshIndicator headerView;
    private RefreshIndicator footerView;

    private View contentView;

    /**
     * A release at or above the trigger height holds the indicator; the max height is the clamp
     * used while dragging and the divisor for progress.
     */
    private float headerTriggerHeight;
    private float footerTriggerHeight;
    private float headerMaxHeight;
    private float footerMaxHeight;

    private int viewBackgroundColor;

    /**
     * While true, onTouchEvent ignores touches. It is set when a header hold starts and cleared
     * only by the reset methods or setRefreshing(false).
     */
    private boolean refreshing;
    private boolean footerHolding;
    private boolean directionChosen;
    private int pullDirection;

    /**
     * Kept so a DefaultHeaderView created later receives the same animation JSON.
     */
    private String headerLottie;

    protected LoadRefreshLayout() {
        super(null);
    }

    public LoadRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Accessors used by the animator listeners.
    static RefreshIndicator getFooterView(LoadRefreshLayout layout) {
        return layout.footerView;
    }

    static RefreshIndicator getHeaderView(LoadRefreshLayout layout) {
        return layout.headerView;
    }

    static RefreshLayoutListener getRefreshListener(LoadRefreshLayout layout) {
        return null;
    }

    /**
     * Bridge for the anonymous animator listeners; header animations pass the positive height and
     * footer animations pass the negative height.
     */
    static void moveContent(LoadRefreshLayout layout, float translationY) {
        layout.translateContent(translationY);
    }

    /**
     * Called from the reset listeners when a collapse animation ends.
     */
    static void finishFooterReset(LoadRefreshLayout layout) {
        layout.resetFooterState();
    }

    static void finishHeaderReset(LoadRefreshLayout layout) {
        layout.resetHeaderState();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        initHeaderAndFooter();
    }

    private void translateContent(float translationY) {
        contentView.setTranslationY(translationY);
    }

    /**
     * Chooses the header branch when the content cannot scroll up, the pull is downward and
     * refresh is on, otherwise the footer branch on the mirrored conditions, otherwise returns
     * false. Height is clamped to [0, max], progress is height over max as a float, and the
     * content moves by +height for the header or -height for the footer. Example: offset -80 with
     * footerMaxHeight 120 gives height 80, progress about 0.67 and translation -80.
     */
    private boolean applyDragOffset(float offset) {
        int translation;
        if (canChildScroll(-1) || pullDirection != REFRESH_DIRECTION_HEAD || !refreshEnabled) {
            if (canChildScroll(1) || pullDirection != REFRESH_DIRECTION_FOOT || !loadMoreEnabled)
                return false;
            LayoutParams params = (LayoutParams) ((View) footerView).getLayoutParams();
            params.height = (int) Math.abs(offset);
            if (params.height < 0) {
                params.height = 0;
            } else if (params.height > footerMaxHeight) {
                params.height = (int) footerMaxHeight;
            }
            ((View) footerView).setLayoutParams(params);
            footerView.setProgress(params.height / footerMaxHeight);
            translation = -params.height;
        } else {
            LayoutParams params = (LayoutParams) ((View) headerView).getLayoutParams();
            params.height = (int) offset;
            if (params.height < 0) {
                params.height = 0;
            } else if (params.height > headerMaxHeight) {
                params.height = (int) headerMaxHeight;
            }
            ((View) headerView).setLayoutParams(params);
            headerView.setProgress(params.height / headerMaxHeight);
            translation = params.height;
        }
        translateContent(translation);
        return true;
    }

    private void initHeaderAndFooter() {
        ensureHeaderView();
        ensureFooterView();
    }

    /**
     * The footer is created only once and only while load-more is on. It starts at zero height and
     * is pinned to the bottom, while the header keeps FrameLayout's default top gravity.
     */
    private void ensureFooterView() {
        if (loadMoreEnabled && footerView == null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            params.gravity = Gravity.BOTTOM;
            footerView = new DefaultFooterView(getContext());
            footerView.setProgress(0.5f);
            ((View) footerView).setBackgroundColor(viewBackgroundColor);
            addView((View) footerView, params);
        }
    }

    private void ensureHeaderView() {
        if (refreshEnabled && headerView == null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            headerView = new DefaultHeaderView(getContext(), headerLottie);
            headerView.setProgress(0);
            ((View) headerView).setBackgroundColor(viewBackgroundColor);
            addView((View) headerView, params);
        }
    }

    /**
     * When the tracked finger lifts, tracking switches to the pointer at index 0, or to index 1
     * when the lifted pointer was index 0.
     */
    private void handlePointerUp(MotionEvent event) {
        final int pointerIndex = event.getActionIndex();
        final int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = event.getPointerId(newPointerIndex);
        }
    }

    /**
     * At most one block runs because pullDirection holds one value. The result is true when an
     * animation is started, except a collapse from under 4px. Example: trigger 100 and height 60
     * collapses and returns true; height 3 collapses and returns false; height 0 resets at once
     * and returns false.
     */
    private boolean onPullRelease() {
        boolean shouldContinue = false;
        if (refreshEnabled && pullDirection == REFRESH_DIRECTION_HEAD) {
            LayoutParams params = (LayoutParams) ((View) headerView).getLayoutParams();
            if (params.height >= headerTriggerHeight) {
                shouldContinue = true;
                animateHeaderHold(params.height);
            } else if (params.height <= 0) {
                resetHeaderState();
            } else {
                animateHeaderCollapse(params.height);
                shouldContinue = params.height >= 4;
            }
        }
        if (loadMoreEnabled && pullDirection == REFRESH_DIRECTION_FOOT) {
            LayoutParams params = (LayoutParams) ((View) footerView).getLayoutParams();
            if (params.height >= footerTriggerHeight) {
                shouldContinue = true;
                animateFooterHold(params.height);
            } else if (params.height <= 0) {
                resetFooterState();
            } else {
                animateFooterCollapse(params.height);
                shouldContinue = params.height >= 4;
            }
        }
        return shouldContinue;
    }

    /**
     * Each frame shrinks the header and moves the content with it over 300ms. HeaderResetListener
     * clears the pull state at the end.
     */
    private void animateHeaderCollapse(int currentHeight) {
        headerView.stop();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentHeight, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutParams params = (LayoutParams) ((View) headerView).getLayoutParams();
                params.height = (int) (float) animation.getAnimatedValue();
                ((View) headerView).setLayoutParams(params);
                moveContent(LoadRefreshLayout.this, params.height);
            }
        });
        valueAnimator.addListener(new HeaderResetListener(this));
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Footer and header resets clear the same fields; -1 marks that no direction is chosen.
     */
    private void resetFooterState() {
        refreshing = false;
        directionChosen = false;
        pullDirection = -1;
    }

    private void resetHeaderState() {
        refreshing = false;
        directionChosen = false;
        pullDirection = -1;
    }

    private void animateFooterCollapse(int currentHeight) {
        footerView.stop();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentHeight, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutParams params = (LayoutParams) ((View) footerView).getLayoutParams();
                params.height = (int) (float) animation.getAnimatedValue();
                ((View) footerView).setLayoutParams(params);
                moveContent(LoadRefreshLayout.this, -params.height);
            }
        });
        valueAnimator.addListener(new FooterResetListener(this));
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * refreshing is set before animating, so touches are ignored during the hold and after it
     * until a reset or setRefreshing(false). The height moves to the trigger height, which can
     * mean shrinking, for example from 150 to 100.
     */
    private void animateHeaderHold(int currentHeight) {
        refreshing = true;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentHeight, headerTriggerHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutParams params = (LayoutParams) ((View) headerView).getLayoutParams();
                params.height = (int) (float) animation.getAnimatedValue();
                ((View) headerView).setLayoutParams(params);
                moveContent(LoadRefreshLayout.this, params.height);
            }
        });
        valueAnimator.addListener(new HeaderHoldListener(this));
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Unlike the header hold, this leaves refreshing unchanged, so touches are still handled while
     * the footer is held.
     */
    private void animateFooterHold(int currentHeight) {
        footerHolding = true;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentHeight, footerTriggerHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutParams params = (LayoutParams) ((View) footerView).getLayoutParams();
                params.height = (int) (float) animation.getAnimatedValue();
                ((View) footerView).setLayoutParams(params);
                moveContent(LoadRefreshLayout.this, -params.height);
            }
        });
        valueAnimator.addListener(new FooterHoldListener(this));
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * As with View.canScrollVertically, -1 asks whether the content can scroll toward its top and
     * 1 toward its bottom. The answer is true if the content or any direct child can scroll, and
     * false with no content, which leaves pulls allowed.
     */
    public boolean canChildScroll(int direction) {
        if (contentView == null) {
            return false;
        }
        if (contentView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) contentView;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (viewGroup.getChildAt(i).canScrollVertically(direction)) {
                    return true;
                }
            }
        }
        return this.contentView.canScrollVertically(direction);
    }

    /**
     * Returns dragging, so the layout takes over the gesture from its child only once
     * handleDragMove reports that a pull has begun.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        if (!isEnabled()) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                dragging = false;
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                initialY = event.getY(index);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    return false;
                }
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float y = event.getY(pointerIndex);
                handleDragMove(y);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ends the gesture so the next ACTION_DOWN starts from a clean pointer and
                // direction.
                dragging = false;
                pullDirection = -1;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }

        return dragging;
    }

    /**
     * Returning false when both features are off or a refresh is running means the rest of the
     * gesture is not delivered here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean shouldContinue = refreshEnabled || loadMoreEnabled;
        if (!shouldContinue) {
            return shouldContinue;
        }
        if (refreshing) {
            return false;
        }
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int pointerIndex2 = event.getActionIndex();
                if (pointerIndex2 < 0) {
                    return false;
                }
                // The start moves by the new finger's offset from the tracked one, so the drag
                // goes on without a jump.
                int trackedIndex = event.findPointerIndex(activePointerId);
                if (trackedIndex >= 0) {
                    initialY += event.getY(pointerIndex2) - event.getY(trackedIndex);
                }
                activePointerId = event.getPointerId(pointerIndex2);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                break;
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float y = event.getY(pointerIndex);
                handleDragMove(y);
                // Example: initialY 200, a slop of 8 and y 300 give dragStartY 208 and an offset
                // of (300 - 208) * 0.5 = 46.
                float dragOffset = (y - dragStartY) * FRACTION;
                if (dragging) {
                    // The direction follows the offset's current sign on each move. If the sign
                    // turns toward a disabled feature, the previous direction is kept.
                    if (dragOffset > 0 && refreshEnabled) {
                        pullDirection = REFRESH_DIRECTION_HEAD;
                        directionChosen = true;
                    } else if (dragOffset < 0 && loadMoreEnabled) {
                        pullDirection = REFRESH_DIRECTION_FOOT;
                        directionChosen = true;
                    }
                    // The magnitude is clamped to the bound of that side while the sign is kept.
                    // Example: offset -200 with footerMaxHeight 120 gives progress 1 and an
                    // adjusted offset of -120.
                    final float maxBound = dragOffset > 0 ? headerMaxHeight : footerMaxHeight;
                    final float progress = Math.min(1f, Math.abs(dragOffset / maxBound));
                    final float adjustedOffset = progress * maxBound * Math.signum(dragOffset);
                    applyDragOffset((int) adjustedOffset);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // A release is handled only if the tracked pointer is still part of the event.
                shouldContinue = event.findPointerIndex(activePointerId) >= 0;
                if (!shouldContinue) {
                    return false;
                }
                // When the release starts a hold or visible collapse, the base handling is given
                // an obtained and then recycled CANCEL copy, so it sees the gesture as cancelled
                // rather than completed.
                if (onPullRelease()) {
                    final MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    final boolean result = super.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    return result;
                }
                dragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A downward move past the slop with content that cannot scroll up starts a header pull, and
     * the mirrored case starts a footer pull. dragging becomes true only if that feature is
     * enabled, and any move back inside the slop sets it false again. This method is called from
     * both the intercept and touch paths.
     */
    protected void handleDragMove(float y) {
        float deltaY = y - initialY;
        boolean triggered = false;
        if (deltaY > touchSlop && !canChildScroll(-1)) {
            dragStartY = initialY + touchSlop;
            triggered = refreshEnabled;
        } else if (deltaY < -touchSlop && !canChildScroll(1)) {
            dragStartY = initialY - touchSlop;
            triggered = loadMoreEnabled;
        }
        dragging = triggered;
    }

    /**
     * Needs a footer to exist; only the view changes, so a footer created later still uses
     * viewBackgroundColor.
     */
    public void setFootViewBackgroundColor(int color) {
        ((View) footerView).setBackgroundColor(color);
    }

    /**
     * Replaces any existing footer view whether or not load-more is enabled. The argument must
     * also be a View, since it is cast and added as a child with zero height at the bottom.
     */
    public void setFooterView(RefreshIndicator footerView) {
        if (this.footerView != null) {
            removeView((View) this.footerView);
        }
        this.footerView = footerView;
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.gravity = Gravity.BOTTOM;
        this.footerView.setProgress(0.5f);
        ((View) this.footerView).setBackgroundColor(viewBackgroundColor);
        addView((View) this.footerView, params);
    }

    /**
     * Replaces any existing header view; the new one is added with zero height and default top
     * gravity.
     */
    public void setHeaderView(RefreshIndicator headerView) {
        if (this.headerView != null) {
            removeView((View) this.headerView);
        }
        this.headerView = headerView;
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        this.headerView.setProgress(0);
        ((View) this.headerView).setBackgroundColor(viewBackgroundColor);
        addView((View) this.headerView, params);
    }

    public void setHeaderViewBackgroundColor(int color) {
        ((View) headerView).setBackgroundColor(color);
    }

    /**
     * Applied at once only to the default header; headers created later get the stored JSON.
     */
    public void setHeaderViewLottie(String json) {
        headerLottie = json;
        if (headerView instanceof DefaultHeaderView) {
            ((DefaultHeaderView) headerView).setHeaderViewLottie(json);
        }
    }

    /**
     * Enabling twice returns early. Disabling keeps the footer view but makes applyDragOffset and
     * onPullRelease skip it.
     */
    public void setLoadMoreEnable(boolean enable) {
        if (loadMoreEnabled && enable) {
            return;
        }
        loadMoreEnabled = enable;
        ensureFooterView();
    }

    /**
     * ensureHeaderView already skips creation when a header exists, so repeated calls add no
     * duplicate.
     */
    public void setRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        ensureHeaderView();
    }

    public void setRefreshLayoutController(RefreshLayoutController controller) {

    }

    public void setRefreshLayoutListener(RefreshLayoutListener listener) {

    }

    /**
     * Setting false is what lets pulls resume after a header hold, since the hold's end does not
     * clear this flag.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public interface RefreshLayoutController {

    }

    public interface RefreshLayoutListener {

    }

    // Subclasses only need to handle onAnimationEnd.
    abstract class BaseAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        /**
         * Left empty because ValueAnimator also calls onAnimationEnd after a cancel, so the end
         * handlers in the subclasses still run.
         */
        @Override
        public void onAnimationCancel(Animator animation) {
        }
    }

}

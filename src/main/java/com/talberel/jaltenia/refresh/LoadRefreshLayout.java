/*
 * A FrameLayout that lets its first child be pulled down past its top to reveal a header
 * indicator, or pulled up past its bottom to reveal a footer indicator. onInterceptTouchEvent
 * claims a gesture once it passes the touch slop toward an edge the content cannot scroll past.
 * onTouchEvent then turns half the finger travel into the indicator's height and the content's
 * translation through moveByDistance. On release, onRelease either animates the indicator to its
 * hold distance or collapses it to zero, and the animator listener classes call back through the
 * static hooks here to start the indicator or clear the pull state. Both touch methods share
 * downY, lastY, activePointerId, moved and pullDirection, and only the intercept pass sets downY
 * at the start of a gesture.
 */
package com.talberel.jaltenia.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import c5.RefreshIndicator;

public class LoadRefreshLayout extends FrameLayout {
    /**
     * Values of pullDirection; -1 stands for no active pull.
     */
    private final static int REFRESH_HEADER = 0;
    private final static int REFRESH_FOOTER = 1;

    private RefreshIndicator headerView;
    private RefreshIndicator footerView;

    /**
     * Which indicator the current pull drives: REFRESH_HEADER, REFRESH_FOOTER, or -1 between
     * gestures and after a reset; moveByDistance and onRelease act only on the side it names.
     */
    private int pullDirection;

    private boolean refreshEnable;
    private boolean loadMoreEnable;
    /**
     * Header height at or above which a release starts the refresh hold; the hold animation
     * settles the header at exactly this height. loadMoreDistance plays the same role for the
     * footer.
     */
    private float refreshDistance;
    private float loadMoreDistance;
    private int backgroundColor;

    private View contentView;
    /**
     * Origin for the drag offset: the down point moved one touch slop toward the drag, so the
     * indicator starts from zero height the moment the slop is passed instead of jumping by the
     * slop.
     */
    private float lastY;
    private int touchSlop;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * True once the current gesture has passed the slop toward an enabled pull;
     * onInterceptTouchEvent returns it to claim the gesture, and onTouchEvent resizes indicators
     * only while it holds.
     */
    private boolean moved;

    /**
     * Caps for indicator heights; the progress passed to an indicator is its height divided by
     * these, so it runs from 0 to 1.
     */
    private float headerMaxHeight;
    private float footerMaxHeight;
    /**
     * Y of the gesture's first finger, set only in onInterceptTouchEvent on ACTION_DOWN and
     * shifted when a new finger takes over.
     */
    private float downY;
    private boolean dragging;
    /**
     * Pointer whose Y drives the pull; -1 means none, which makes onInterceptTouchEvent ignore a
     * move.
     */
    private int activePointerId;

    /**
     * Inner, not static, class: subclasses outside this file must pass an enclosing layout with
     * refreshLayout.super(). Its empty callbacks let each subclass override only onAnimationEnd.
     */
    class NoOpAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Package-level hooks that let the animator listener classes reach the private state and
     * methods of the layout they were built with.
     */
    static RefreshIndicator getHeaderView(LoadRefreshLayout layout) {
        return layout.headerView;
    }

    static RefreshIndicator getFooterView(LoadRefreshLayout layout) {
        return layout.footerView;
    }

    static void resetFooterPull(LoadRefreshLayout layout) {
        layout.resetPullState();
    }

    static void resetHeaderPull(LoadRefreshLayout layout) {
        layout.resetPullStateAfterHeader();
    }

    private void translateContent(float translationY) {
        contentView.setTranslationY(translationY);
    }

    /**
     * Sets the active indicator's height from a signed distance and moves the content by the same
     * amount. Returns false with no change when the content can still scroll toward the pull, the
     * direction doesn't match pullDirection, or that pull is disabled.
     */
    private boolean moveByDistance(float distance) {
        FrameLayout.LayoutParams params;
        float translationY;

        // 可下拉且下拉刷新的状态
        if (!canScroll(-1) && pullDirection == REFRESH_HEADER && refreshEnable) {
            params = (FrameLayout.LayoutParams) ((View) headerView).getLayoutParams();
            // The cast truncates, then the height is clamped to 0..headerMaxHeight. With a max of
            // 200, a distance of 250.7 gives 200 and progress 1.0, and 50.7 gives 50 and progress
            // 0.25.
            params.height = (int) distance;
            if (params.height < 0) {
                params.height = 0;
            } else if (params.height > headerMaxHeight) {
                params.height = (int) headerMaxHeight;
            }
            ((View) headerView).setLayoutParams(params);
            headerView.setProgress(params.height / headerMaxHeight);
            // The content is pushed down by exactly the header height, so it sits just below the
            // header.
            translationY = params.height;
            // 可上拉且加载更多的状态
        } else if (!canScroll(1) && pullDirection == REFRESH_FOOTER && loadMoreEnable) {
            params = (FrameLayout.LayoutParams) ((View) footerView).getLayoutParams();
            // Footer distances arrive negative, so the magnitude becomes the height and the
            // content is shifted up by it instead.
            params.height = (int) Math.abs(distance);
            if (params.height < 0) {
                params.height = 0;
            } else if (params.height > footerMaxHeight) {
                params.height = (int) footerMaxHeight;
            }
            ((View) footerView).setLayoutParams(params);
            footerView.setProgress(params.height / footerMaxHeight);
            translationY = -params.height;
        } else {
            return false;
        }
        translateContent(translationY);
        return true;
    }

    private void addHeaderAndFooter() {
        addHeader();
        addFooter();
    }

    private void addFooter() {
        // Builds a default footer only when load-more is on and none exists, so repeated calls add
        // no duplicates and a footer set through setFooterView is kept.
        if (loadMoreEnable && footerView == null) {
            // -1 is MATCH_PARENT and 80 is Gravity.BOTTOM: a full-width footer of zero height
            // pinned to the bottom edge, grown later by changing its height.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, 0);
            params.gravity = 80;

            footerView = new DefaultFooterView(getContext());
            footerView.setProgress(0.5f);
            ((View) footerView).setBackgroundColor(backgroundColor);
            this.addView((View) footerView, params);
        }
    }

    private void addHeader() {
        if (refreshEnable && headerView == null) {
            // No gravity is set, so FrameLayout places the zero-height header at the top.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, 0);

            headerView = new DefaultHeaderView(getContext());
            headerView.setProgress(0.0f);
            ((View) headerView).setBackgroundColor(backgroundColor);
            this.addView((View) headerView, params);
        }
    }

    protected LoadRefreshLayout() {
        super(null);
    }

    public LoadRefreshLayout(Context context) {
        super(context);
    }

    public LoadRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A negative direction asks whether the content can scroll up (it is not at its top), a
     * positive one whether it can scroll down. Direct children of a ViewGroup content are checked
     * first, so a scrollable list inside a plain container still blocks the pull. Null content
     * counts as unscrollable.
     */
    public boolean canScroll(int direction) {
        if (contentView == null) {
            return false;
        } else {
            if (contentView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) contentView;

                for (int i = 0, count = viewGroup.getChildCount(); i < count; ++i) {
                    if (viewGroup.getChildAt(i).canScrollVertically(direction)) {
                        return true;
                    }
                }
            }

            return contentView.canScrollVertically(direction);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first inflated child is taken as the content before the header and footer are
        // appended; since they are added last, they are drawn above it.
        contentView = getChildAt(0);
        addHeaderAndFooter();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A disabled layout never intercepts, leaving every event to its children.
        if (!this.isEnabled()) {
            return false;
        } else {
            int pointerIndex;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture starts by tracking its first finger and clearing moved. The
                    // downY recorded here is what onTouchEvent measures against, because its own
                    // ACTION_DOWN does not set it.
                    this.activePointerId = ev.getPointerId(0);
                    this.moved = false;
                    pointerIndex = ev.findPointerIndex(this.activePointerId);
                    if (pointerIndex < 0) {
                        return false;
                    }

                    this.downY = ev.getY(pointerIndex);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (this.activePointerId == -1) {
                        return false;
                    } else {
                        pointerIndex = ev.findPointerIndex(this.activePointerId);
                        if (pointerIndex < 0) {
                            return false;
                        } else {
                            float y = ev.getY(pointerIndex);
                            float diff = y - this.downY;
                            // Intercept once the finger passes the slop toward an edge the content
                            // has reached. With downY 100, slop 8 and y 120, diff is 20, so moved
                            // follows refreshEnable and lastY becomes 108.
                            if (diff > touchSlop && !canScroll(-1)) {
                                this.moved = this.refreshEnable;
                                this.lastY = downY + touchSlop;
                            } else if (diff < -touchSlop && !canScroll(1)) {
                                this.moved = this.loadMoreEnable;
                                this.lastY = downY - touchSlop;
                            } else {
                                this.moved = false;
                            }
                            break;
                        }
                    }

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The gesture is over: clear tracking so a later move without a down is
                    // ignored.
                    this.moved = false;
                    this.pullDirection = -1;
                    this.activePointerId = -1;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    handlePointerUp(ev);
            }

            // Returning true hands the rest of the gesture to onTouchEvent, and the child receives
            // a cancel.
            return this.moved;
        }
    }

    /**
     * When the tracked finger lifts, tracking moves to the other of the first two pointer indices:
     * lifting index 0 hands over to index 1, and lifting index 1 hands over to index 0.
     */
    private void handlePointerUp(MotionEvent ev) {
        int actionIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(actionIndex);
        if (pointerId == this.activePointerId) {
            int newPointerIndex = actionIndex == 0 ? 1 : 0;
            this.activePointerId = ev.getPointerId(newPointerIndex);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // if the touch is disable all should be disable
        if (!refreshEnable && !loadMoreEnable) {
            return false;
        } else if (refreshing) {
            return false;
        } else {
            final int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = event.getPointerId(0);
                    moved = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int dotIndex = event.findPointerIndex(activePointerId);
                    if (dotIndex < 0) {
                        return false;
                    } else {
                        float y = event.getY(dotIndex);
                        // Decide whether the drag from the down point has passed the touch slop
                        float diff = y - downY;
                        // The slop test runs again on each move, so moved turns false if the
                        // finger returns inside the slop or the content becomes scrollable; the
                        // indicator then keeps its last height.
                        if (diff > touchSlop && !canScroll(-1)) {
                            moved = refreshEnable;
                            lastY = downY + touchSlop;
                        } else if (diff < -touchSlop && !canScroll(1)) {
                            moved = loadMoreEnable;
                            lastY = downY - touchSlop;
                        } else {
                            moved = false;
                        }

                        // Half the travel past lastY: continuing the example with lastY 108, y 160
                        // gives diffY 26.
                        float diffY = (y - lastY) * 0.5f;
                        if (moved) {
                            if (diffY > 0 && refreshEnable) {
                                pullDirection = REFRESH_HEADER;
                                dragging = true;
                            } else if (diffY < 0 && loadMoreEnable) {
                                pullDirection = REFRESH_FOOTER;
                                dragging = true;
                            }
                            // per caps the magnitude at 1, so the value passed is diffY clamped to
                            // plus or minus the matching max height. With a max of 200, diffY 26
                            // passes 26 and diffY -300 passes -200.
                            float max = diffY > 0 ? headerMaxHeight : footerMaxHeight;
                            float per = Math.min(1, Math.abs(diffY / max));
                            moveByDistance((int) (max * per * Math.signum(diffY)));
                        }
                        break;
                    }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Ignore a release whose tracked pointer is not in this event.
                    if (event.findPointerIndex(activePointerId) < 0) {
                        return false;
                    }
                    // release finger...
                    if (onRelease()) {
                        // When onRelease started an animation for a visible pull, the base handler
                        // gets a cancel copy instead of the release. The copy is recycled after
                        // use, and the original event is left unchanged.
                        MotionEvent obtain = MotionEvent.obtain(event);
                        obtain.setAction(MotionEvent.ACTION_CANCEL);
                        boolean result = super.onTouchEvent(obtain);
                        obtain.recycle();
                        return result;
                    }

                    // The release was not consumed: drop tracking before the next gesture.
                    activePointerId = -1;
                    moved = false;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    int actionIndex = event.getActionIndex();
                    if (actionIndex < 0) {
                        return false;
                    } else {
                        // The newest finger down becomes the tracked pointer. downY moves by its
                        // offset from the old one, so the pull goes on without a jump.
                        int trackedIndex = event.findPointerIndex(activePointerId);
                        if (trackedIndex >= 0) {
                            // For example, with the old finger at 300 and the new one at 500,
                            // downY rises by 200, so the new finger's offset from downY equals the
                            // old finger's offset.
                            downY += event.getY(actionIndex) - event.getY(trackedIndex);
                        }
                        activePointerId = event.getPointerId(actionIndex);
                        break;
                    }

                case MotionEvent.ACTION_POINTER_UP:
                    handlePointerUp(event);
            }

            // Every event handled here also reaches FrameLayout's own handling, and that result is
            // returned.
            return super.onTouchEvent(event);
        }
    }

    /**
     * Decides what a lifted finger leaves behind. Returns true when a hold began, or when a
     * collapse started for a pull of 4 px or more, which tells onTouchEvent to replace the release
     * with a cancel.
     */
    private boolean onRelease() {
        boolean consume = false;
        FrameLayout.LayoutParams params;
        if (refreshEnable && pullDirection == REFRESH_HEADER) {
            // 完整的显示了HeaderView
            params = (FrameLayout.LayoutParams) ((View) headerView).getLayoutParams();
            // Pulled past the threshold: animate to refreshDistance and hold. With refreshDistance
            // 120, a height of 150 animates down from 150 to 120.
            if (params.height >= refreshDistance) {
                animateHeaderToRefresh(params.height);
                consume = true;
                // 没有显示出HeaderView
            } else if (params.height <= 0) {
                // Nothing is shown, so the state is cleared at once without animating.
                resetPullStateAfterHeader();
            } else {
                // 有展开的高度，但是没有超过阈值
                animateHeaderCollapse(params.height);
                // Pulls under 4 px still collapse but do not consume the release.
                if (params.height >= 4) {
                    consume = true;
                }
            }
        }

        // pullDirection holds a single value, so at most one of the two branches runs.
        if (loadMoreEnable && pullDirection == REFRESH_FOOTER) {
            params = (FrameLayout.LayoutParams) ((View) footerView).getLayoutParams();
            if (params.height >= loadMoreDistance) {
                animateFooterToLoad(params.height);
                consume = true;
            } else if (params.height > 0) {
                animateFooterCollapse(params.height);
                if (params.height >= 4) {
                    consume = true;
                }
            } else {
                resetPullState();
            }
        }
        return consume;
    }

    /**
     * Stops the header indicator, then animates its height from the released value to 0 over 300
     * ms, moving the content on each frame; HeaderCollapseListener clears the pull state at the
     * end.
     */
    private void animateHeaderCollapse(int compensation) {
        this.headerView.stop();
        ValueAnimator animator = ValueAnimator.ofFloat((float) compensation, 0.0F);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) headerView).getLayoutParams();
                // The animated float is truncated to whole pixels, and the content translation
                // matches the height, so both move together.
                params.height = (int) ((Float) animation.getAnimatedValue()).floatValue();
                ((View) headerView).setLayoutParams(params);
                translateContent(params.height);
            }
        });
        animator.addListener(new HeaderCollapseListener(this));
        animator.setDuration(300L);
        animator.start();
    }

    /**
     * Clears the flags that end a pull: no refresh held, no drag and no direction. Indicator
     * heights are left alone; the shown callers reach it only once the indicator is already at 0.
     */
    private void resetPullState() {
        LoadRefreshLayout.this.refreshing = false;
        LoadRefreshLayout.this.dragging = false;
        LoadRefreshLayout.this.pullDirection = -1;

    }

    /**
     * The same flag reset, reached from the header's collapse listener and from a release with no
     * header shown.
     */
    private void resetPullStateAfterHeader() {
        this.refreshing = false;
        this.dragging = false;
        this.pullDirection = -1;
    }

    /**
     * Footer counterpart of animateHeaderCollapse; the content is translated by the negative
     * height so it stays just above the shrinking footer.
     */
    private void animateFooterCollapse(int compensation) {
        this.footerView.stop();
        ValueAnimator animator = ValueAnimator.ofFloat((float) compensation, 0.0F);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) footerView).getLayoutParams();
                params.height = (int) ((Float) animation.getAnimatedValue()).floatValue();
                ((View) footerView).setLayoutParams(params);
                translateContent(-params.height);
            }
        });
        animator.addListener(new FooterCollapseListener(this));
        animator.setDuration(300L);
        animator.start();
    }

    /**
     * Sets refreshing before animating, so onTouchEvent rejects touches during the move to
     * refreshDistance and the hold after it. HeaderHoldListener starts the header indicator once
     * the height settles.
     */
    private void animateHeaderToRefresh(int compensation) {

        this.refreshing = true;
        ValueAnimator animator = ValueAnimator.ofFloat((float) compensation, refreshDistance);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) headerView).getLayoutParams();
                params.height = (int) ((Float) animation.getAnimatedValue()).floatValue();
                ((View) headerView).setLayoutParams(params);
                translateContent(params.height);
            }
        });
        animator.addListener(new HeaderHoldListener(this));
        animator.setDuration(300L);
        animator.start();
    }

    /**
     * Footer counterpart, animating to loadMoreDistance, with FooterHoldListener starting the
     * footer indicator at the end. It does not set refreshing, so touches are still handled while
     * the footer holds.
     */
    private void animateFooterToLoad(int compensation) {
        this.loadingMore = true;
        ValueAnimator animator = ValueAnimator.ofFloat((float) compensation, loadMoreDistance);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) footerView).getLayoutParams();
                params.height = (int) ((Float) animation.getAnimatedValue()).floatValue();
                ((View) footerView).setLayoutParams(params);
                translateContent(-params.height);
            }
        });
        animator.addListener(new FooterHoldListener(this));
        animator.setDuration(300L);
        animator.start();
    }

    public void setRefreshLayoutController(LoadRefreshLayout.RefreshLayoutController controller) {

    }

    public void setRefreshLayoutListener(LoadRefreshLayout.RefreshLayoutListener listener) {

    }

    /**
     * Replaces any current header with the given one, at zero height at the top and with progress
     * reset to 0. The argument must also be a View, because it is cast to one.
     */
    public void setHeaderView(RefreshIndicator headerView) {
        if (this.headerView != null) {
            this.removeView((View) this.headerView);
        }
        this.headerView = headerView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, 0);
        headerView.setProgress(0.0F);
        ((View) headerView).setBackgroundColor(this.backgroundColor);
        this.addView((View) headerView, params);
    }

    /**
     * The footer counterpart, pinned to the bottom with progress 0.5 like the default footer.
     */
    public void setFooterView(RefreshIndicator footerView) {
        if (this.footerView != null) {
            this.removeView((View) this.footerView);
        }

        this.footerView = footerView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, 0);
        params.gravity = 80;
        footerView.setProgress(0.5F);
        ((View) footerView).setBackgroundColor(this.backgroundColor);
        this.addView((View) footerView, params);
    }

    /**
     * Only flips the flag that blocks touch handling; it neither animates nor resizes the header.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Enabling twice returns early; otherwise the flag is stored and a default footer is built if
     * needed. Disabling keeps any footer view already added.
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        if (this.loadMoreEnable && loadMoreEnable) {
            return;
        }
        this.loadMoreEnable = loadMoreEnable;
        this.addFooter();
    }

    /**
     * There is no early return here, but addHeader skips building when a header already exists.
     */
    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
        this.addHeader();
    }

    public interface RefreshLayoutController {
    }

    public interface RefreshLayoutListener {
    }
}

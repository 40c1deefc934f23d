/*
 * A FrameLayout that wraps its first child with a pull-down header and a pull-up footer, both
 * added as zero-height indicator views. onInterceptTouchEvent claims a vertical drag once it
 * passes the touch slop in a direction the content can no longer scroll. onTouchEvent then halves
 * the finger movement and caps it at twice the hold height, and applyDrag resizes the indicator
 * and moves the content by the same amount. On release, onRelease either animates the indicator to
 * its hold height and starts it, or collapses it to zero, with end listeners resetting the shared
 * state. scrollDirection links these steps: 0 selects the header, 1 the footer, and -1 means
 * neither.
 */
package com.galtedex.core.ui.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ralrevel.common.ColorIds;
import com.ralrevel.common.StyleableAttrs;
import com.galtedex.core.utils.DensityUtils;

import c5.RefreshIndicator;

/**
 * Expects the content as its first XML child, because onFinishInflate reads getChildAt(0) before
 * it adds the indicators after it.
 */
public class LoadRefreshLayout extends FrameLayout {

    /**
     * Milliseconds for every collapse and hold animation.
     */
    private static final int CANCEL_DURATION = 300;

    /**
     * Finger travel is halved before it sizes an indicator, so a 200 px drag gives a 100 px
     * offset.
     */
    private static final float DRAG_RATE = .5f;

    private boolean refreshEnabled = true;

    private boolean loadMoreEnabled = true;

    /**
     * Cast to View wherever it is sized or added. Stays null until refresh is enabled and
     * ensureHeaderView runs, or until setHeaderView is called.
     */
    private RefreshIndicator headerView;

    private RefreshIndicator footerView;

    /**
     * Moved by the drag offset in translateContent. It is null before onFinishInflate, and
     * canChildScroll then reports false.
     */
    private View contentView;

    /**
     * Set by a header hold and cleared only by a reset. While it is true, onTouchEvent ignores
     * touches.
     */
    private boolean refreshing = false;

    private boolean footerLoading = false;

    /**
     * Height the header settles at while refreshing, and also the release threshold for a hold.
     * Defaults to 60 dp.
     */
    private float headerHoldHeight = 0;

    private float footerHoldHeight = 0;

    /**
     * Drag caps at twice the hold heights. All four heights stay 0 when the layout is built
     * without attributes.
     */
    private float maxHeaderHeight = 0;

    private float maxFooterHeight = 0;

    private int backgroundColor;

    /**
     * Y from which the drag offset is measured: the down position moved by touchSlop toward the
     * drag, so the offset starts near 0 when dragging begins.
     */
    private float dragOriginY;

    protected float initialTouchY;

    /**
     * Set to -1 after an up or cancel, which makes onInterceptTouchEvent ignore later moves.
     */
    protected int activePointerId;

    protected boolean isDragging;

    private int touchSlop;

    private boolean directionLocked = false;

    /**
     * Written while dragging in onTouchEvent. applyDrag and onRelease act on the header or the
     * footer only when this value matches.
     */
    private int scrollDirection = -1; // -1: 未锁定, 0: 下拉, 1: 上拉

    /**
     * Animation asset handed to the default header. An attribute value or setHeaderViewLottie
     * replaces it.
     */
    private String lottieFileName = "lottie_pull_down_refresh_global.json";

    /**
     * Only the inflation constructor exists. The indicators are added later in onFinishInflate,
     * not here.
     */
    public LoadRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * These package-level accessors let the separate animator listener classes reach private
     * fields and methods, which they cannot access directly.
     */
    static RefreshIndicator getFooterOf(LoadRefreshLayout layout) {
        return layout.footerView;
    }

    static RefreshIndicator getHeaderOf(LoadRefreshLayout layout) {
        return layout.headerView;
    }

    // No listener is kept, so this always returns null.
    static RefreshLayoutListener getRefreshListener(LoadRefreshLayout layout) {
        return null;
    }

    static void resetStateOf(LoadRefreshLayout layout) {
        layout.resetState();
    }

    static void resetHoldStateOf(LoadRefreshLayout layout) {
        layout.resetHoldState();
    }

    /**
     * Returns at once when attrs is null, leaving the heights at 0, the enable flags true and
     * touchSlop at 0.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.LoadRefreshLayout);

        // 获取高度属性
        headerHoldHeight = typedArray.getDimension(
                StyleableAttrs.headerHoldHeight,
                DensityUtils.dpToPxInt(60)
        );

        footerHoldHeight = typedArray.getDimension(
                StyleableAttrs.footerHoldHeight,
                DensityUtils.dpToPxInt(50)
        );

        // A 60 dp hold height gives a 120 dp drag cap.
        maxHeaderHeight = headerHoldHeight * 2;
        maxFooterHeight = footerHoldHeight * 2;

        // 获取背景颜色属性
        Resources resources = context.getResources();
        // A resource reference is resolved through Resources. The default -1 means the attribute
        // is a raw color value or is absent.
        int bgColorResourceId = typedArray.getResourceId(
                StyleableAttrs.backgroundColor,
                -1
        );

        if (bgColorResourceId == -1) {
            // 尝试获取颜色值
            backgroundColor = typedArray.getColor(
                    StyleableAttrs.backgroundColor,
                    ContextCompat.getColor(getContext(), ColorIds.defaultBackground)
            );
        } else {
            backgroundColor = resources.getColor(bgColorResourceId);
        }

        // 获取刷新和加载启用状态
        refreshEnabled = typedArray.getBoolean(StyleableAttrs.refreshEnabled, true);
        loadMoreEnabled = typedArray.getBoolean(StyleableAttrs.loadMoreEnabled, true);

        // 获取Lottie文件名
        String attrFileName = typedArray.getString(StyleableAttrs.lottieFileName);
        // An absent attribute keeps the default asset name.
        if (attrFileName != null) {
            lottieFileName = attrFileName;
        }

        // 回收 TypedArray
        typedArray.recycle();

        // 初始化触摸相关参数
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void ensureHeaderAndFooter() {
        ensureHeaderView();
        ensureFooterView();
    }

    /**
     * Adds the default footer only when load-more is on and no footer exists, so repeated calls
     * add it just once.
     */
    private void ensureFooterView() {
        if (loadMoreEnabled && footerView == null) {
            // Zero height hides the footer until a drag grows it, and bottom gravity pins it below
            // the content.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            params.gravity = Gravity.BOTTOM;

            footerView = new DefaultFooterView(getContext());
            footerView.setProgress(.5f);
            ((View) footerView).setBackgroundColor(backgroundColor);
            addView((View) footerView, params);
        }
    }

    private void ensureHeaderView() {
        if (refreshEnabled && headerView == null) {
            // No gravity is set, so the header sits at the top of the layout.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);

            // Receives the current asset name, so a name set earlier through setHeaderViewLottie
            // applies here as well.
            headerView = new DefaultHeaderView(getContext(), lottieFileName);
            headerView.setProgress(0);
            ((View) headerView).setBackgroundColor(backgroundColor);
            addView((View) headerView, params);
        }
    }

    /**
     * When the tracked finger lifts, tracking moves to one of the first two pointers: if index 0
     * lifts it moves to index 1, and any other index moves it to 0.
     */
    private void onPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            activePointerId = ev.getPointerId(pointerIndex == 0 ? 1 : 0);
        }
    }

    /**
     * Starts a drag once the finger is beyond touchSlop from the down point and the content is at
     * its edge in that direction. With a slop of 8 and a down at 100, a move to 110 at the
     * content's top sets dragOriginY to 108 and drags only if refresh is enabled.
     */
    protected void updateDragDirection(float currentY) {
        float yDiff = currentY - initialTouchY;
        boolean startScroll = false;

        if (yDiff > touchSlop && !canChildScroll(-1)) {
            dragOriginY = initialTouchY + touchSlop;
            startScroll = refreshEnabled; // 只有刷新启用时才允许下拉
        } else if (yDiff < -touchSlop && !canChildScroll(1)) {
            dragOriginY = initialTouchY - touchSlop;
            startScroll = loadMoreEnabled; // 只有加载更多启用时才允许上拉
        }

        // Recomputed on every move, so moving back within the slop, or onto content that can
        // scroll again, ends the drag.
        isDragging = startScroll;
    }

    /**
     * Whether the content view or any of its direct children can scroll vertically in the given direction.
     */
    public boolean canChildScroll(int direction) {
        // A negative direction asks whether the content can move toward its top and a positive one
        // toward its bottom, as in View.canScrollVertically.
        if (contentView == null) {
            return false;
        }

        if (contentView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) contentView;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (child.canScrollVertically(direction)) {
                    return true;
                }
            }
        }

        return contentView.canScrollVertically(direction);
    }

    /**
     * Only sets the flag. No animation runs and the header is not resized, but touches are ignored
     * while it is true.
     */
    public void setRefreshing(boolean refresh) {
        refreshing = refresh;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before ensureHeaderAndFooter adds the indicators, so this is the first XML child.
        // An empty layout leaves it null.
        contentView = getChildAt(0);
        ensureHeaderAndFooter();
    }

    /**
     * Returns true once updateDragDirection accepts a drag. This takes the following events away
     * from the content and routes them to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();

        if (!isEnabled()) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture begins by tracking the first finger.
                activePointerId = ev.getPointerId(0);
                isDragging = false;

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                initialTouchY = ev.getY(pointerIndex);
                break;

            case MotionEvent.ACTION_MOVE:
                // A value of -1 means an up or cancel has already ended the gesture.
                if (activePointerId == -1) {
                    return false;
                }

                final int moveIndex = ev.findPointerIndex(activePointerId);
                if (moveIndex < 0) {
                    return false;
                }

                final float y = ev.getY(moveIndex);
                updateDragDirection(y);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                scrollDirection = -1; // 重置滑动方向
                activePointerId = -1;
                break;

        }

        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 只有在刷新或加载功能启用时才处理触摸事件
        if (!refreshEnabled && !loadMoreEnabled) {
            return false;
        }

        // No new drag starts while a header hold is active.
        if (refreshing) {
            return false;
        }

        int action = ev.getActionMasked();
        final int pointerIndex;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                isDragging = false;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                // An animation has started, so the superclass receives a cancel instead of the up
                // and sees the gesture as cancelled rather than completed.
                if (onRelease()) {
                    // Cancel touch and begin animation
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    boolean result = super.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    return result;
                } else {
                    // Nothing is animating, so tracking is cleared and the up still goes to the
                    // superclass below.
                    activePointerId = -1;
                    isDragging = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                float y = ev.getY(pointerIndex);
                updateDragDirection(y);

                // With dragOriginY at 108 and the finger at 308, yDiff is 200, which becomes 100
                // after DRAG_RATE.
                float yDiff = y - dragOriginY;
                yDiff *= DRAG_RATE;

                if (isDragging) {
                    // The direction follows the sign of the offset on each move. An offset of 0
                    // keeps the previous direction.
                    if (yDiff > 0 && refreshEnabled) {
                        // 下拉方向
                        scrollDirection = 0;
                        directionLocked = true;
                    } else if (yDiff < 0 && loadMoreEnabled) {
                        // 上拉方向
                        scrollDirection = 1;
                        directionLocked = true;
                    }

                    // With a 120 px cap, an offset of 100 stays 100 and 300 is clamped to 120. A
                    // negative offset uses the footer cap and stays negative.
                    float maxDragHeight = yDiff > 0 ? maxHeaderHeight : maxFooterHeight;
                    float dragPercent = Math.min(1f, Math.abs(yDiff / maxDragHeight));
                    float dragOffset = maxDragHeight * dragPercent * Math.signum(yDiff);
                    applyDrag((int) dragOffset);
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                pointerIndex = ev.getActionIndex();
                if (pointerIndex < 0) {
                    return false;
                }
                // The start moves by the new finger's offset from the tracked one, so the drag
                // goes on without a jump.
                int trackedIndex = ev.findPointerIndex(activePointerId);
                if (trackedIndex >= 0) {
                    initialTouchY += ev.getY(pointerIndex) - ev.getY(trackedIndex);
                }
                // The new finger becomes the tracked one.
                activePointerId = ev.getPointerId(pointerIndex);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
        }

        // Returns the superclass result for this event, not whether a drag is in progress.
        return super.onTouchEvent(ev);
    }

    /**
     * 应用拖拽效果
     *
     * @param y 拖拽偏移量
     */
    private boolean applyDrag(float y) {
        // The header is changed only when the content is at its top and the direction is 0. The
        // height is clamped to 0..maxHeaderHeight, and the content moves down by that same height.
        if (!canChildScroll(-1) && scrollDirection == 0 && refreshEnabled) {
            // 下拉刷新
            FrameLayout.LayoutParams params = (LayoutParams) ((View) headerView).getLayoutParams();
            params.height = (int) y;

            if (params.height < 0) {
                params.height = 0;
            } else if (params.height > maxHeaderHeight) {
                params.height = (int) maxHeaderHeight;
            }

            ((View) headerView).setLayoutParams(params);
            // Progress is height divided by the cap, so 90 of 120 gives 0.75.
            float progress = params.height / maxHeaderHeight;
            headerView.setProgress(progress);
            translateContent(params.height);
            return true;
        } else if (!canChildScroll(1) && scrollDirection == 1 && loadMoreEnabled) {
            // 上拉加载更多
            FrameLayout.LayoutParams params = (LayoutParams) ((View) footerView).getLayoutParams();
            // A pull-up gives a negative offset, so its magnitude becomes the footer height and
            // the content moves up by it.
            params.height = (int) Math.abs(y);

            if (params.height < 0) {
                params.height = 0;
            } else if (params.height > maxFooterHeight) {
                params.height = (int) maxFooterHeight;
            }

            ((View) footerView).setLayoutParams(params);
            float progress = params.height / maxFooterHeight;
            footerView.setProgress(progress);
            translateContent(-params.height);
            return true;
        }

        return false;
    }

    /**
     * Returns true when an animation starts that should take over the up event. At or above the
     * hold height the indicator animates to hold, at zero the state is reset, and in between it
     * collapses. With a 60 px hold, a release at 90 holds, at 30 collapses and reports handled,
     * and at 3 collapses but reports not handled.
     */
    private boolean onRelease() {
        boolean handled = false;
        if (refreshEnabled && scrollDirection == 0) {
            FrameLayout.LayoutParams params = (LayoutParams) ((View) headerView).getLayoutParams();
            if (params.height >= headerHoldHeight) {
                animateHeaderHold(params.height);
                handled = true;
            } else if (params.height <= 0) {
                // Header paths reset through resetHoldState and footer paths through resetState.
                // The two methods clear the same fields.
                resetHoldState();
            } else {
                animateHeaderCollapse(params.height);
                handled = params.height >= 4;
            }
        }

        if (loadMoreEnabled && scrollDirection == 1) {
            FrameLayout.LayoutParams params = (LayoutParams) ((View) footerView).getLayoutParams();
            if (params.height >= footerHoldHeight) {
                animateFooterHold(params.height);
                handled = true;
            } else if (params.height <= 0) {
                resetState();
            } else {
                animateFooterCollapse(params.height);
                handled = params.height >= 4;
            }
        }

        return handled;
    }

    /**
     * Stops the indicator, then shrinks the header from its current height to 0, moving the
     * content with it each frame. HeaderCollapseListener resets the state at the end.
     */
    private void animateHeaderCollapse(int end) {
        headerView.stop();
        ValueAnimator animator = ValueAnimator.ofFloat(end, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                FrameLayout.LayoutParams params = (LayoutParams) ((View) headerView).getLayoutParams();

                // The animator runs on floats and the int cast truncates, so 45.7 becomes a height
                // of 45.
                float value = (Float) valueAnimator.getAnimatedValue();

                params.height = (int) value;
                ((View) headerView).setLayoutParams(params);

                translateContent(params.height);

            }
        });
        animator.addListener(new HeaderCollapseListener(this));
        animator.setDuration(CANCEL_DURATION);
        animator.start();
    }

    /**
     * A positive value moves the content down under the header, and a negative value moves it up
     * above the footer.
     */
    private void translateContent(float width) {
        contentView.setTranslationY(width);
    }

    private void resetState() {
        refreshing = false;
        directionLocked = false;
        scrollDirection = -1; // 重置滑动方向
    }

    /**
     * Same steps as the header collapse, but the content moves up by the negative height and
     * FooterCollapseListener resets the state.
     */
    private void animateFooterCollapse(int end) {
        footerView.stop();
        ValueAnimator animator = ValueAnimator.ofFloat(end, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                FrameLayout.LayoutParams params = (LayoutParams) ((View) footerView).getLayoutParams();

                float value = (Float) valueAnimator.getAnimatedValue();
                params.height = (int) value;
                ((View) footerView).setLayoutParams(params);

                translateContent(-params.height);
            }
        });
        animator.addListener(new FooterCollapseListener(this));
        animator.setDuration(CANCEL_DURATION);
        animator.start();
    }

    /**
     * Sets refreshing first, so touches are ignored during and after the animation until a reset.
     * Shrinks the header from the release height down to headerHoldHeight, then HeaderHoldListener
     * starts the indicator.
     */
    private void animateHeaderHold(int end) {
        refreshing = true;
        ValueAnimator animator = ValueAnimator.ofFloat(end, headerHoldHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                FrameLayout.LayoutParams params = (LayoutParams) ((View) headerView).getLayoutParams();

                float value = (Float) valueAnimator.getAnimatedValue();
                params.height = (int) value;
                ((View) headerView).setLayoutParams(params);
                translateContent(params.height);
            }
        });
        animator.addListener(new HeaderHoldListener(this));
        animator.setDuration(CANCEL_DURATION);
        animator.start();

    }

    /**
     * Sets footerLoading rather than refreshing, so onTouchEvent keeps handling touches while the
     * footer is held.
     */
    private void animateFooterHold(int end) {
        footerLoading = true;
        ValueAnimator animator = ValueAnimator.ofFloat(end, footerHoldHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                FrameLayout.LayoutParams params = (LayoutParams) ((View) footerView).getLayoutParams();

                float value = (Float) valueAnimator.getAnimatedValue();
                params.height = (int) value;
                ((View) footerView).setLayoutParams(params);
                translateContent(-params.height);
            }
        });
        animator.addListener(new FooterHoldListener(this));
        animator.setDuration(CANCEL_DURATION);
        animator.start();
    }

    private void resetHoldState() {
        refreshing = false;
        directionLocked = false;
        scrollDirection = -1;
    }

    /**
     * Also kept for the default header made on a later refresh enable. A header set through
     * setHeaderView is left as it is.
     */
    public void setHeaderViewLottie(String fileName) {
        lottieFileName = fileName;
        if (headerView instanceof DefaultHeaderView) {
            ((DefaultHeaderView) headerView).setHeaderViewLottie(fileName);
        }
    }

    /**
     * Expects a footer to exist. One is added at inflation only when load-more is enabled, or
     * later through setFooterView.
     */
    public void setFootViewBackgroundColor(int color) {
        ((View) footerView).setBackgroundColor(color);
    }

    public void setHeaderViewBackgroundColor(int color) {
        ((View) headerView).setBackgroundColor(color);
    }

    /**
     * Removes any current header and adds the new one at zero height with the layout's background
     * color. Unlike ensureHeaderView, it ignores refreshEnabled.
     */
    public void setHeaderView(RefreshIndicator headerView) {
        if (this.headerView != null) {
            removeView((View) this.headerView);
        }

        this.headerView = headerView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, 0);

        this.headerView.setProgress(0);
        ((View) this.headerView).setBackgroundColor(backgroundColor);
        addView((View) this.headerView, params);
    }

    /**
     * Same as setHeaderView, but the footer starts at progress .5f and is pinned to the bottom.
     */
    public void setFooterView(RefreshIndicator footerView) {
        if (this.footerView != null) {
            removeView((View) this.footerView);
        }

        this.footerView = footerView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                0);
        params.gravity = Gravity.BOTTOM;

        this.footerView.setProgress(.5f);
        ((View) this.footerView).setBackgroundColor(backgroundColor);
        addView((View) this.footerView, params);
    }

    /**
     * Returns early only when already enabled and asked to enable. Disabling just clears the flag
     * and leaves any footer in place, while enabling creates the footer if it is missing.
     */
    public void setLoadMoreEnable(boolean enable) {
        if (loadMoreEnabled && enable) {
            return;
        }

        loadMoreEnabled = enable;
        ensureFooterView();
    }

    /**
     * Disabling keeps the header view. Enabling adds the default header if none exists.
     */
    public void setRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        ensureHeaderView();
    }

    public void setRefreshLayoutListener(RefreshLayoutListener listener) {
    }

    public void setRefreshLayoutController(RefreshLayoutController controller) {
    }

    public interface RefreshLayoutListener {
    }

    public interface RefreshLayoutController {
    }

    /**
     * A non-static inner class, so each subclass constructor must name its enclosing layout with
     * layout.super(). Subclasses override only onAnimationEnd.
     */
    class EmptyAnimatorListener implements Animator.AnimatorListener {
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
}

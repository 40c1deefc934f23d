// Stand-in for the pull-to-refresh layout library (com.scwang.smartrefresh.layout 1.x; no registry
// serves that package), written from the project's calls. A FrameLayout around the content: a pull
// down where the content can't scroll further (or autoRefresh) shows the header and calls the
// refresh listener, a pull up at the content's end calls the load-more listener, and the finish
// calls bring the layout back to rest. No springs, no nested scrolling, no footer views.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int reboundDuration = 300;
    private RefreshState state = RefreshState.None;
    private final int touchSlop;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        if (header != null && oldState != newState) {
            header.getView().setVisibility(newState == RefreshState.None ? GONE : VISIBLE);
            header.onStateChanged(this, oldState, newState);
        }
    }

    /** The drag distance that starts a refresh: the header's height, or 80dp before it is laid out. */
    private int threshold() {
        int height = header != null ? header.getView().getHeight() : 0;
        return height > 0 ? height : (int) (80 * getResources().getDisplayMetrics().density);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        View view = newHeader.getView();
        view.setVisibility(state == RefreshState.None ? GONE : VISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        newHeader.onInitialized(() -> this, threshold(), threshold() * 2);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Loading at the content's end without a pull is not done by this stand-in. */
    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    /** The curve of the spring back after a pull; the stand-in draws no motion, so it is only kept. */
    public RefreshLayout setReboundInterpolator(android.view.animation.Interpolator interpolator) {
        reboundInterpolator = interpolator;
        return this;
    }

    private android.view.animation.Interpolator reboundInterpolator;

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        reboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    private boolean startRefresh(boolean notify) {
        if (!enableRefresh || (state != RefreshState.None && state != RefreshState.ReleaseToRefresh)) {
            return false;
        }
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onStartAnimator(this, threshold(), threshold() * 2);
        }
        if (notify && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoRefresh() {
        return startRefresh(true);
    }

    /** Shows the refreshing header without calling the listener. */
    @Override
    public boolean autoRefreshAnimationOnly() {
        return startRefresh(false);
    }

    private RefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            if (state != RefreshState.Refreshing) {
                return;
            }
            int shown = header != null ? header.onFinish(this, success) : 0;
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> {
                if (state == RefreshState.RefreshFinish) {
                    setState(RefreshState.None);
                }
            }, Math.max(shown, 0) + reboundDuration);
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * The success flag is ignored and no footer exists here; in the library, false makes the
     * footer show its failed state before it closes.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None && content != null) {
            float dy = event.getY() - downY;
            return (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1))
                    || (dy < -touchSlop && enableLoadMore && !noMoreData && loadMoreListener != null
                    && !content.canScrollVertically(1));
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && enableRefresh && (state == RefreshState.None
                        || state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh)) {
                    setState(dy >= threshold() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    if (header != null) {
                        header.onMoving(true, dy / threshold(), (int) dy, threshold(), threshold() * 2);
                    }
                } else if (dy < 0 && (state == RefreshState.None || state == RefreshState.PullUpToLoad)) {
                    state = RefreshState.PullUpToLoad;
                }
                return true;
            // In the library, a release past the threshold first passes through RefreshReleased
            // and calls the header's onReleased; here it goes straight to Refreshing, so
            // onReleased is never called.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh(true);
                } else if (state == RefreshState.PullDownToRefresh) {
                    setState(RefreshState.None);
                } else if (state == RefreshState.PullUpToLoad) {
                    state = RefreshState.None;
                    if (-dy >= touchSlop && enableLoadMore && !noMoreData && loadMoreListener != null) {
                        state = RefreshState.Loading;
                        loadMoreListener.onLoadMore(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

/*
 * A footer for the SmartRefresh layout that shows an arrow while the list is pulled up and a
 * Lottie progress view while more items load. It inflates a layout into itself and then reacts
 * only in onStateChanged, which swaps the two views and turns the arrow. The drag, release and
 * colour callbacks do nothing. onFinish holds the finished footer for 500 ms, and getSpinnerStyle
 * makes the footer move with the content.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.mobilecommon.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The SmartRefresh layout drives this view through the RefreshFooter callbacks. State changes
 * arrive in onStateChanged, and the end of a load arrives in onFinish.
 */
public class NewSmartRefreshFoot extends LinearLayout implements RefreshFooter {

    /**
     * A Lottie animation that is visible and playing only in the Loading state. Any other handled
     * state hides and cancels it.
     */
    private LottieAnimationView mProgressView;
    /**
     * An arrow that points one way while pulling and is turned -180 degrees once a release would
     * start loading.
     */
    private ImageView mArrowView;
    private ImageView mRefreshImg;
    private View mRefreshFl;

    public NewSmartRefreshFoot(Context context) {
        super(context);
        initView(context);
    }

    public NewSmartRefreshFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewSmartRefreshFoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public NewSmartRefreshFoot(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflating with this as the root adds the layout's children straight into this LinearLayout.
     * The lookups then find them, and they must succeed, or onStateChanged will fail on a null
     * view.
     */
    private void initView(Context context) {
        View layout = View.inflate(context, R.layout.mobile_common_srl_custom_smartrefresh_header_new, this);
        mProgressView = layout.findViewById(R.id.pull_to_refresh_progress);
        mArrowView = layout.findViewById(R.id.pull_to_refresh_image);
        mRefreshFl = layout.findViewById(R.id.pull_to_refresh_fl);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int extendHeight, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The layout waits this many milliseconds before it retracts the finished footer.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the content as it is dragged.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the states listed here change the views. Any other state, such as LoadFinish,
        // leaves them as they were.
        switch (newState) {
            case ReleaseToLoad:
                // animate() turns the arrow smoothly rather than jumping, so a quick change back
                // to PullUpToLoad reverses it partway.
                mArrowView.animate().rotation(-180f);
                break;
            case None:
            case PullUpToLoad:
                mArrowView.setVisibility(VISIBLE);
                // Hiding and cancelling together stops the Lottie view from going on animating
                // while it is gone.
                mProgressView.setVisibility(GONE);
                mProgressView.cancelAnimation();
                mArrowView.animate().rotation(0f);
                break;
            case Loading:
                mProgressView.setVisibility(VISIBLE);
                mProgressView.playAnimation();
                // The arrow is hidden while the progress plays. PullUpToLoad or None shows it
                // again.
                mArrowView.setVisibility(GONE);
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The no-more-data flag is ignored and false goes back to the layout.
        return false;
    }

}

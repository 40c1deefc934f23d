/*
 * Load-more footer for the SmartRefresh layout. It inflates the custom header layout into this
 * LinearLayout and swaps its label, arrow and Lottie progress animation as the layout reports
 * state changes. initView looks up the child views, then fixes the label's width to the wider of
 * its idle and loading texts so changing the text does not resize it. onStateChanged is the only
 * callback that alters the view. The layout calls getSpinnerStyle to learn how to move the footer
 * and onFinish to learn how long to hold it after loading, and most other callbacks are empty.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class SmartRefreshFoot extends LinearLayout implements RefreshFooter {

    private LottieAnimationView mProgressView;
    private TextView mHeaderText;
    private View mRefreshFl;
    private ImageView mRefreshImg;
    private ImageView mArrowView;

    public SmartRefreshFoot(Context context) {
        super(context);
        initView(context);
    }

    public SmartRefreshFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SmartRefreshFoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SmartRefreshFoot(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Measures the label, unconstrained, with each of the two strings it later shows, then sets
     * its layout width to the larger one and its height to 50 dp. For example, if the idle text
     * measures 120 px and the loading text 150 px, the width becomes 150 px. The cast requires the
     * label's parent in the inflated layout to be a RelativeLayout.
     */
    private void initHeaderTextWidth(Context context) {
        mHeaderText.setText(getResources().getString(R.string.mobile_flutter_loadText));
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mHeaderText.measure(w, h);
        int s_width = mHeaderText.getMeasuredWidth();

        // Leaves the label holding the loading text until onStateChanged next sets it.
        mHeaderText.setText(getResources().getString(R.string.MJRefreshAutoFooterRefreshingText));

        mHeaderText.measure(w, h);
        int a_width = mHeaderText.getMeasuredWidth();

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mHeaderText.getLayoutParams();
        param.width = s_width > a_width ? s_width : a_width;
        param.height = UIUtils.dip2px(context, 50);
        mHeaderText.setLayoutParams(param);
    }

    private void initView(Context context) {
        // All ids below must exist in this layout, because mArrowView, mProgressView and
        // mHeaderText are used later without null checks.
        View inflate = View.inflate(context, R.layout.mobile_common_srl_custom_smartrefresh_header, this);
        mProgressView = inflate.findViewById(R.id.pull_to_refresh_progress);
        mArrowView = inflate.findViewById(R.id.pull_to_refresh_image);
        mHeaderText = inflate.findViewById(R.id.pull_to_refresh_text);
        mRefreshFl = inflate.findViewById(R.id.pull_to_refresh_fl);
        mHeaderText.setText(getResources().getString(R.string.mobile_flutter_loadText));
        initHeaderTextWidth(context);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The layout moves the footer along with the content as it is dragged.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The layout holds the finished footer for 500 ms before collapsing it; the success flag
        // is ignored.
        return 500;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only None, PullUpToLoad, Loading and ReleaseToLoad change the view; every other state
        // leaves it as it was.
        switch (newState) {
            case None:
            case PullUpToLoad:
                mHeaderText.setText(getResources().getString(R.string.mobile_flutter_loadText));
                mArrowView.setVisibility(View.GONE);
                mProgressView.setVisibility(View.GONE);
                // Cancels the progress animation started in Loading so it does not keep running
                // while hidden.
                mProgressView.cancelAnimation();
                mArrowView.animate().rotation(0);
                break;
            case Loading:
                mHeaderText.setText(getResources().getString(R.string.MJRefreshAutoFooterRefreshingText));
                mHeaderText.setVisibility(View.VISIBLE);
                mProgressView.setVisibility(VISIBLE);
                mProgressView.playAnimation();
                mArrowView.setVisibility(View.GONE);
                break;
            case ReleaseToLoad:
                // Rotates the arrow half a turn; None and PullUpToLoad turn it back to 0.
                mArrowView.animate().rotation(-180);
                break;
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }


    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false reports that this footer does not handle the no-more-data state.
        return false;
    }
}

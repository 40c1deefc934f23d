/*
 * Pull-to-refresh header for the SmartRefresh layout that drives a Lottie progress animation from
 * the drag distance and plays it while refreshing. initView inflates the custom header layout and
 * pins the label width to the wider of its drop-down and refreshing texts. onStateChanged records
 * the latest state in mCurrentState and sets the label and animation for each phase. onMoving
 * reads that field so it scrubs the animation only while the user is pulling. currentTime is
 * stamped when the refreshing animation starts and read on RefreshFinish to log how long it ran.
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
import com.airbnb.lottie.RenderMode;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class SmartRefreshHeader extends LinearLayout implements RefreshHeader {

    private LottieAnimationView mProgressView;
    private TextView mHeaderText;
    private View mRefreshFl;
    private ImageView mRefreshImg;
    private ImageView mArrowView;
    /**
     * Last state seen by onStateChanged. It is null before the first change, so onMoving then only
     * makes the progress view visible.
     */
    private RefreshState mCurrentState;

    public SmartRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public SmartRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SmartRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SmartRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Measures the label with the drop-down and refreshing texts and keeps the wider width, at 50
     * dp height, so the label does not resize when its text changes. The cast requires a
     * RelativeLayout parent.
     */
    private void initHeaderTextWidth(Context context) {
        mHeaderText.setText(getResources().getString(R.string.drop_down_refresh));
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mHeaderText.measure(w, h);
        int s_width = mHeaderText.getMeasuredWidth();

        mHeaderText.setText(getResources().getString(R.string.MJRefreshHeaderRefreshingText));

        mHeaderText.measure(w, h);
        int a_width = mHeaderText.getMeasuredWidth();

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mHeaderText.getLayoutParams();
        param.width = s_width > a_width ? s_width : a_width;
        param.height = UIUtils.dip2px(context, 50);
        mHeaderText.setLayoutParams(param);

    }

    private void initView(Context context) {
        View inflate = View.inflate(context, R.layout.mobile_common_srl_custom_smartrefresh_header, this);
        mProgressView = inflate.findViewById(R.id.pull_to_refresh_progress);
        mArrowView = inflate.findViewById(R.id.pull_to_refresh_image);
        mHeaderText = inflate.findViewById(R.id.pull_to_refresh_text);
        mRefreshFl = inflate.findViewById(R.id.pull_to_refresh_fl);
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
        // Zero delay: the layout may collapse the header as soon as refreshing ends.
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    /**
     * Start time in ms of the refreshing animation, read only for the duration log in
     * RefreshFinish.
     */
    long currentTime;

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        LogUtil.d("V1.98-", "newState = " + newState.toString());
        mCurrentState = newState;
        switch (newState) {
            case PullDownToRefresh:
                mHeaderText.setText(getResources().getString(R.string.mobile_flutter_refreshText));
                mProgressView.setVisibility(View.VISIBLE);
                // Resets the scrub position so a new pull starts the animation from its first
                // frame.
                mProgressView.setProgress(0);
                break;
            case Refreshing:
                // If the animation is already playing, this case returns and changes nothing.
                // Otherwise it falls through into RefreshReleased, restarting the timer and the
                // animation.
                if (mProgressView.isAnimating()) {
                    return;
                }
            case RefreshReleased:
                currentTime = System.currentTimeMillis();
                mHeaderText.setText(getResources().getString(R.string.MJRefreshHeaderRefreshingText));
                mHeaderText.setVisibility(View.VISIBLE);
                mProgressView.setVisibility(View.VISIBLE);
                // Sets hardware rendering before playback; nothing here resets it, so later
                // scrubbing keeps this mode.
                mProgressView.setRenderMode(RenderMode.HARDWARE);
                mProgressView.playAnimation();

                break;
            case ReleaseToRefresh:
                // Only the label changes; onMoving keeps scrubbing the progress in this state.
                mHeaderText.setText(getResources().getString(R.string.MJRefreshHeaderPullingText));
                break;
            case RefreshFinish:
                // Hides and stops the animation. The log then reports the milliseconds since
                // RefreshReleased or Refreshing stamped currentTime.
                mProgressView.setVisibility(INVISIBLE);
                mProgressView.cancelAnimation();
                LogUtil.d("V1.98","动画结束总时间: "+(System.currentTimeMillis()-currentTime));
                break;
            case None:
                // Hides the animation and cancels it only when it is still playing.
                mProgressView.setVisibility(View.INVISIBLE);
                if (mProgressView.isAnimating()) {
                    mProgressView.cancelAnimation();
                    LogUtil.d("V1.98-", "newState = " + newState.toString() + " , " + "cancelAnimation");
                }
                break;
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Shown on every move, whatever the current state.
        mProgressView.setVisibility(View.VISIBLE);
        if (mCurrentState == RefreshState.PullDownToRefresh || mCurrentState == RefreshState.ReleaseToRefresh) {
            // Keeps only the fractional part of the drag percent, so each further full pull length
            // replays the animation from the start. A percent of 1.25 gives progress 0.25, 0.8
            // gives 0.8, and exactly 1.0 gives 0.
            mProgressView.setProgress((float) (percent - Math.floor(percent)));
        }
    }
}

/*
 * A pull-to-refresh header that uses a single Lottie progress view for both dragging and
 * refreshing. onStateChanged stores each new state in mCurrentState. onMoving reads that state and
 * scrubs the animation by drag percent only while the user is pulling. RefreshReleased, and
 * Refreshing when nothing is playing yet, start the animation. None and RefreshFinish hide and
 * cancel it. currentTime is stamped when playback starts and is read at RefreshFinish to log how
 * long the animation ran.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class NewSmartRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * This is the only view the callbacks touch. It is hidden with INVISIBLE, so its space in the
     * layout is kept.
     */
    private LottieAnimationView mProgressView;
    private ImageView mArrowView;
    private ImageView mRefreshImg;
    private View mRefreshFl;
    /**
     * It stays null until the first state change, so until then onMoving only makes the progress
     * view visible.
     */
    private RefreshState mCurrentState;

    public NewSmartRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public NewSmartRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewSmartRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public NewSmartRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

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
        mProgressView.setVisibility(VISIBLE);
        if (mCurrentState == RefreshState.PullDownToRefresh || mCurrentState == RefreshState.ReleaseToRefresh) {
            // Only the fractional part of the drag percent is used as the frame. A percent of 0.75
            // gives 0.75, and 1.3 gives 0.3, so dragging past the full height loops the animation.
            mProgressView.setProgress((float) (percent - Math.floor(percent)));
        }
    }

    /**
     * Stamped when playback starts in RefreshReleased or Refreshing, and subtracted from the
     * current time at RefreshFinish.
     */
    long currentTime;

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
        // Returning 0 makes the layout retract the header as soon as refreshing finishes, with no
        // finish animation.
        return 0;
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
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState state, @NonNull RefreshState newState) {
        LogUtil.d("V1.98-", "newState = " + newState.toString());
        mCurrentState = newState;
        switch (newState) {
            case Refreshing:
                // Refreshing usually follows RefreshReleased, which has already started playback.
                // Returning here keeps that running animation, and it also leaves currentTime
                // unchanged.
                if (mProgressView.isAnimating()) {
                    return;
                }
                // 未在播放时与 RefreshReleased 一样开始播放
            case RefreshReleased:
                // 拉动完成，停留，等待刷新完成，播放进度动画
                currentTime = System.currentTimeMillis();
                mProgressView.setVisibility(VISIBLE);
                // Hardware rendering is chosen just before each play.
                mProgressView.setRenderMode(RenderMode.HARDWARE);
                mProgressView.playAnimation();
                break;
            case None:
                mProgressView.setVisibility(INVISIBLE);
                // The cancel is only logged when an animation was really running.
                if (mProgressView.isAnimating()) {
                    mProgressView.cancelAnimation();
                    LogUtil.d("V1.98-", "newState = " + newState.toString() + " , cancelAnimation");
                }
                break;
            case PullDownToRefresh:
                mProgressView.setVisibility(VISIBLE);
                // A new drag starts from frame zero, so a frame left over from the last pull is
                // not shown.
                mProgressView.setProgress(0f);
                break;
            case RefreshFinish:
                mProgressView.setVisibility(INVISIBLE);
                mProgressView.cancelAnimation();
                // Logs the milliseconds between the last start of playback and the finish.
                LogUtil.d("V1.98", "动画结束总时间: " + (System.currentTimeMillis() - currentTime));
                break;
            default:
                break;
        }
    }


}

/*
 * Manages a delete bar that shows while a play window is dragged. On attach it takes the view,
 * adds it to the window if it has no parent, and hides it. During a move it marks the bar selected
 * while the pointer is over it. When the drag ends it hides the bar and returns whether the drop
 * point was over it, which tells the caller to delete the window.
 */
package com.android.dhsdk.play.playManagerInner;

import android.view.View;
import android.widget.FrameLayout;

import com.android.dhsdk.play.R;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.listener.IDeleteViewListener;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

/**
 * 支持添加用户自定义视图
 */
public class DeleteViewListener implements IDeleteViewListener {
    protected View ivDelete;
    protected View mDeleteView;

    /**
     * Only the vertical position is checked: a point counts as inside when y is above the bar's
     * bottom edge on screen, and x is ignored.
     */
    private boolean isInView(int x, int y){
        int[] local = new int[2];
        boolean isRegion = false;
        if (mDeleteView != null) {
            mDeleteView.getLocationOnScreen(local);
            if (y < local[1] + mDeleteView.getMeasuredHeight())
                isRegion = true;
        }

        return isRegion;
    }



    @Override
    public void onAttachToParent(PlayWindow mWindow, View deleteView) {
        DHPlayerLog.debug("DHPlayerSDK  Window deleteView onAttachToParent");
        mDeleteView = deleteView;
        // Requires deleteView to be non-null and to contain a child with id ivDelete; otherwise
        // ivDelete is null and its selection updates are skipped.
        ivDelete = mDeleteView.findViewById(R.id.ivDelete);

        /* 如果child没有parent，需要添加到parent */
        if (deleteView.getParent() == null) {
            mWindow.addView(deleteView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // INVISIBLE keeps the bar's layout space, unlike the GONE state set when a drag ends.
        mDeleteView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDetachToParent(PlayWindow mWindow) {
        DHPlayerLog.debug("DHPlayerSDK  Window deleteView onDetachToParent");
        /* 直接通过parent接口把自己移除 */
        if (mWindow != null && mDeleteView != null
                && mDeleteView.getParent() == mWindow) {
            // The view is removed only when this window is its parent, so a view that was moved
            // elsewhere is left alone.
            mWindow.removeView(mDeleteView);
        }

        mDeleteView = null;
        ivDelete = null;
    }

    @Override
    public void onShowDeleteView(PlayWindow mWindow, View mDragView) {
        DHPlayerLog.debug("DHPlayerSDK  Window showDeleteView");
        if (mDeleteView != null) {
            mDeleteView.setVisibility(View.VISIBLE);
        }

        if (ivDelete != null) {
            ivDelete.setSelected(false);
        }
    }

    @Override
    public boolean onHideDeleteView(PlayWindow mWindow, View mDragView, int x, int y) {
        DHPlayerLog.debug("DHPlayerSDK  Window hideDeleteView");
        if (mDeleteView == null) {
            return false;
        }
        /* 暂存是否在区域内 */
        boolean isInRegion = false;
        if (mDeleteView != null && mDeleteView.getVisibility() == View.VISIBLE) {
            // The hit test runs before the bar is hidden below, because it only runs while the bar
            // is visible; a drop while the bar was not shown returns false.
            isInRegion = isInView(x, y);
        }

        if (mDeleteView != null) {
            mDeleteView.setVisibility(View.GONE);
            mDeleteView.setSelected(false);
        }

        if (ivDelete != null) {
            ivDelete.setSelected(false);
        }
        return isInRegion;
    }

    @Override
    public void onRemoveWindow(int winIndex) {

    }

    @Override
    public void onMovingWindow(PlayWindow mWindow, View mDragView, int x, int y) {
        // Only the bar's selected state changes during a move, so its drawable can highlight it;
        // ivDelete is not touched until the drag ends.
        if (mDeleteView != null && mDeleteView.getVisibility() == View.VISIBLE) {
            boolean isRegion = isInView(x, y);
            if (mDeleteView != null) {
                mDeleteView.setSelected(isRegion);
            }
        }
    }
}

/*
 * Drives the delete drop zone on a PlayWindow while a window is dragged. onAttachToParent stores
 * the zone view and its ivDelete child, adds the zone at full width and leaves it invisible.
 * onShowDeleteView reveals it, and onMovingWindow marks it selected while the pointer is inside.
 * onHideDeleteView hides it and reports whether the release fell inside, and onDetachToParent
 * removes it and drops both references.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.R;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IDeleteViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

public class DeleteViewListener implements IDeleteViewListener {
    protected View mDeleteView;

    protected View ivDelete;

    /**
     * Only the vertical position counts: the point is inside when y is above the zone's bottom
     * edge in screen coordinates, whatever x is. For example, a top at 100 and a measured height
     * of 80 give true for y = 150 and for y = 20, and false for y = 180.
     */
    private boolean isInView(int x, int y) {
        int[] location = new int[2];
        boolean rect = false;
        if(mDeleteView != null) {
            mDeleteView.getLocationOnScreen(location);
            rect = y < location[1] + mDeleteView.getMeasuredHeight();
        }

        return rect;
    }

    @Override
    public void onDetachToParent(PlayWindow parent) {
        DHPlayerLog.debug("DHPlayerSDK  Window deleteView onDetachToParent");
        // Removes the view only while this parent still holds it. The references are cleared
        // regardless, so later calls do nothing until the next attach.
        if(parent != null && mDeleteView != null && (mDeleteView.getParent() == parent)) {
            parent.removeView(mDeleteView);
        }
        mDeleteView = null;
        ivDelete = null;
    }

    @Override
    public void onRemoveWindow(int index) {

    }

    @Override
    public boolean onHideDeleteView(PlayWindow parent, View view, int x, int y) {
        DHPlayerLog.debug("DHPlayerSDK  Window hideDeleteView");
        if(mDeleteView == null) {
            return false;
        }
        // The hit test must run before the view is set to GONE; afterwards the visibility check
        // would fail and the result would always be false.
        boolean inView = mDeleteView != null
                && mDeleteView.getVisibility() == View.VISIBLE && isInView(x, y);
        if(mDeleteView != null) {
            mDeleteView.setVisibility(View.GONE);
            mDeleteView.setSelected(false);
        }
        if(ivDelete != null) {
            ivDelete.setSelected(false);
        }

        // True only when the zone was visible and the release point is inside it.
        return inView;
    }

    @Override
    public void onMovingWindow(PlayWindow parent, View moveWindow, int x, int y) {
        // Selection is updated only while the zone is visible, so moves before onShowDeleteView or
        // after a hide change nothing.
        if(mDeleteView != null && mDeleteView.getVisibility() == View.VISIBLE) {
            if(mDeleteView != null) {
                if(isInView(x, y)) {
                    mDeleteView.setSelected(true);
                }else{
                    mDeleteView.setSelected(false);
                }
            }

        }
    }

    @Override
    public void onShowDeleteView(PlayWindow parent, View moveWindow) {
        DHPlayerLog.debug("DHPlayerSDK  Window showDeleteView");
        if(mDeleteView != null) {
            mDeleteView.setVisibility(View.VISIBLE);
        }
        if(ivDelete != null){
            ivDelete.setSelected(false);
        }
    }

    @Override
    public void onAttachToParent(PlayWindow parent, View deleteView) {
        DHPlayerLog.debug("DHPlayerSDK  Window deleteView onAttachToParent");
        mDeleteView = deleteView;
        // This lookup can yield null if the layout has no ivDelete; every later use checks for
        // null.
        ivDelete = deleteView.findViewById(R.id.ivDelete);
        // A view that already has a parent is not added again or moved.
        if(deleteView.getParent() == null) {
            ViewGroup.LayoutParams deleteParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.addView(deleteView, deleteParam);
        }
        // INVISIBLE, unlike GONE, still takes part in layout while hidden.
        deleteView.setVisibility(View.INVISIBLE);
    }
}

/*
 * Inflates a layout with no parent and looks up child views by id. Each found view is cached in a
 * SparseArray behind a weak reference, so repeat lookups skip findViewById while the view is still
 * reachable. setOnclickListener and setText both go through getView.
 */
package com.mm.android.care.common.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class ViewHelper {
    private SparseArray<WeakReference<View>> mViews = new SparseArray<WeakReference<View>>();
    private View mContentView;

    public ViewHelper(Context context, int resLayoutId) {
        mContentView = LayoutInflater.from(context).inflate
                (resLayoutId, null);
    }

    public View getContentView() {
        return this.mContentView;
    }

    /**
     * 通过 id 获取相应的 view
     *
     * @param viewId 目标 view 的 id
     * @param <T>    泛型
     * @return 返回目标 view
     */
    public <T extends View> T getView(int viewId) {
        // A missing entry or a cleared reference falls back to findViewById. A null result is not
        // cached, so it is searched again on the next call.
        WeakReference<View> weakReference = mViews.get(viewId);
        View view = null;
        if (weakReference != null) {
            view = weakReference.get();
        }
        if (view == null) {
            view = mContentView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, new WeakReference<View>(view));
            }
        }
        // The unchecked cast fails with ClassCastException at the caller if the view is not of the
        // expected type.
        return (T) view;
    }

    /**
     * This leaves mContentView null, so setContentView must be called before getView.
     */
    public ViewHelper() {
    }

    public void setContentView(View contentView) {
        this.mContentView = contentView;
    }

    public void setOnclickListener(int viewId, View.OnClickListener listener) {
        View v = getView(viewId);
        v.setOnClickListener(listener);
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }


}

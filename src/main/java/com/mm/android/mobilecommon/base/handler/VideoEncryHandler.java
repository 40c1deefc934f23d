package com.mm.android.mobilecommon.base.handler;

import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.lang.ref.WeakReference;

/**
 * This module's VideoEncryHandler (as com.mm.android.care.common.base.handler.VideoEncryHandler,
 * over this module's views): the thread helper calls onStart before the task runs; the result
 * reaches onCompleted and handleBusinessFinally only while the view is still active.
 */
public abstract class VideoEncryHandler<T extends IBaseView> extends Handler {

    WeakReference<T> mView;

    public VideoEncryHandler(WeakReference<T> mView) {
        this.mView = mView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (null == mView || null == mView.get() || !mView.get().isViewActive()) {
            return;
        }
        onCompleted();
        handleBusinessFinally(msg);
    }

    protected abstract void handleBusinessFinally(Message msg);

    public abstract void onStart();

    protected abstract void onCompleted();
}

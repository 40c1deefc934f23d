/*
 * For each message, while the weakly held view exists and is active, calls onCompleted and then
 * handleBusinessFinally; onStart is left for subclasses and is not called here.
 */
package com.mm.android.care.common.base.handler;

import android.os.Handler;
import android.os.Message;

import com.mm.android.care.common.mvp.IBaseView;

import java.lang.ref.WeakReference;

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
        // onCompleted runs first, so it has already run even if handleBusinessFinally throws.
        onCompleted();
        handleBusinessFinally(msg);
    }

    protected abstract void handleBusinessFinally(Message msg);

    public abstract void onStart();

    protected abstract void onCompleted();

}

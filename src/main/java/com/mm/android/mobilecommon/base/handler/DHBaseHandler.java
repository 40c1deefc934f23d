package com.mm.android.mobilecommon.base.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.lang.ref.WeakReference;

/**
 * This module's handler for presenters (as com.mm.android.care.common.base.handler.DHBaseHandler,
 * over this module's IBaseView): a message reaches handleBusiness only while the view is active.
 */
public abstract class DHBaseHandler<T extends IBaseView> extends Handler {

    WeakReference<T> mView;

    public DHBaseHandler(Looper looper) {
        super(looper);
    }

    public DHBaseHandler(WeakReference<T> mView) {
        this.mView = mView;
    }

    public DHBaseHandler() {
        super();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (mView == null || mView.get() == null || !mView.get().isViewActive()) {
            return;
        }
        handleBusiness(msg);
    }

    protected abstract void handleBusiness(Message msg);
}

/*
 * Handler that passes each message to the subclass's handleBusiness only while a weakly held view
 * still exists and is active; otherwise the message is dropped, so a closed screen is never
 * touched or kept alive.
 */
package com.mm.android.care.common.base.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.android.care.common.mvp.IBaseView;

import java.lang.ref.WeakReference;

public abstract class DHBaseHandler<T extends IBaseView> extends Handler {

    WeakReference<T> mView;


    public DHBaseHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only the WeakReference constructor sets mView, so handlers built with the other
        // constructors drop every message here.
        if (mView == null || mView.get() == null || !mView.get().isViewActive()){
            return;
        }
        // With only a default branch, every message that passes the view check goes to
        // handleBusiness, whatever its what value.
        switch (msg.what) {
            default:
                handleBusiness(msg);
                break;
        }
    }

    protected abstract void handleBusiness(Message msg);


    public DHBaseHandler(WeakReference<T> mView) {

        this.mView = mView;
    }

    public DHBaseHandler() {
        super();
    }


}

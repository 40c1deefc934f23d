package com.mm.android.care.common.thread;

import android.os.Handler;

import com.mm.android.care.common.base.ThreadPool;
import com.mm.android.care.common.exception.BusinessException;

/**
 * A piece of business work that starts on the thread pool as soon as it is made. A
 * BusinessException it throws reaches the handler as what 2 (arg1 the error code, arg2 the expand
 * code, obj the exception), as BaseRxOnSubscribe reports it.
 */
public abstract class BusinessRunnable implements Runnable {
    private final Handler mHandler;

    public BusinessRunnable(Handler handler) {
        mHandler = handler;
        ThreadPool.submit(this);
    }

    @Override
    public void run() {
        try {
            doBusiness();
        } catch (BusinessException e) {
            if (mHandler != null) {
                mHandler.obtainMessage(2, e.errorCode, e.expandCode, e).sendToTarget();
            }
        }
    }

    public abstract void doBusiness() throws BusinessException;
}

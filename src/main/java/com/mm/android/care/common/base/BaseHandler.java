package com.mm.android.care.common.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler of a background task's result (BaseRxOnSubscribe sends what 2 with the error code in
 * arg1 on failure). Every message goes to handleBusiness; a failure with the cloud's
 * authentication error (2027, the code the API clients give an expired login) goes to authError
 * first, where subclasses log the user out.
 */
public abstract class BaseHandler extends Handler {
    private static final int WHAT_ERROR = 2;
    private static final int AUTH_ERROR_CODE = 2027;
    private volatile boolean cancelled;

    public BaseHandler() {
        super();
    }

    public BaseHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (cancelled) {
            return;
        }
        if (msg.what == WHAT_ERROR && msg.arg1 == AUTH_ERROR_CODE) {
            authError(msg);
        }
        handleBusiness(msg);
    }

    public void authError(Message msg) {
    }

    /**
     * Drops the results still queued for this handler; a result that arrives later is not
     * handled either (the caller has left the page or started a new request).
     */
    public void cancle() {
        cancelled = true;
        removeCallbacksAndMessages(null);
    }

    /** Whether cancle() was called. */
    public boolean isCanceled() {
        return cancelled;
    }

    public abstract void handleBusiness(Message msg);
}

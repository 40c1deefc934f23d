package com.mm.android.mobilecommon.rxjava;

import com.mm.android.care.common.exception.BusinessException;

import rx.Subscriber;

/**
 * A subscriber that shows no dialog of its own: a failure reaches onError(code, description),
 * with the code of the BusinessException that BaseTask wrapped, or 1 for any other failure.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Throwable cause = e.getCause();
        if (cause instanceof BusinessException) {
            BusinessException be = (BusinessException) cause;
            onError(be.errorCode, be.errorDescription);
        } else {
            onError(1, e.getLocalizedMessage());
        }
    }

    public abstract void onError(int errorCode, String errorDescription);
}

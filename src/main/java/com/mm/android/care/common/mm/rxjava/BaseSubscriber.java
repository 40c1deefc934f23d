/*
 * Base Rx subscriber that ties a progress dialog to a subscription's lifetime. onStart shows the
 * dialog, and onCompleted or onError hides it. Errors are reduced to a code and a description and
 * passed to the subclass's onError(int, String).
 */
package com.mm.android.care.common.mm.rxjava;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.care.common.behavior.ProgressDialogBehavior;
import com.mm.android.care.common.exception.BusinessException;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private final Context mContext;

    public BaseSubscriber(Context context)
    {
        this.mContext = context;
    }

    @Override
    public void onCompleted()
    {
        // Each callback looks up the dialog provider by route and binds mContext before using it,
        // since no provider instance is kept between calls.
        ProgressDialogBehavior provider = (ProgressDialogBehavior) ARouter.getInstance()
                .build("/commonModule/care_provider/ProgressDialogProvider")
                .navigation();
        provider.buildContext(mContext);
        provider.hindProgressDialog();
    }

    @Override
    public void onError(Throwable e)
    {
        ProgressDialogBehavior provider = (ProgressDialogBehavior) ARouter.getInstance()
                .build("/commonModule/care_provider/ProgressDialogProvider")
                .navigation();
        provider.buildContext(mContext);
        provider.hindProgressDialog();

        Throwable throwable = e.getCause();
        // Only a cause of exactly the BusinessException class, as produced when BaseTask wraps
        // one, yields its own code and description. A subclass of it, a null cause or any other
        // error gives code 1 and the outer exception's message.
        if(throwable != null && throwable.getClass() == BusinessException.class)
        {
            BusinessException be = (BusinessException) throwable;
            onError(be.errorCode, be.errorDescription);
        }
        else
        {
            onError(1, e.getLocalizedMessage());
        }
    }

    @Override
    public void onStart()
    {
        ProgressDialogBehavior provider = (ProgressDialogBehavior) ARouter.getInstance()
                .build("/commonModule/care_provider/ProgressDialogProvider")
                .navigation();
        provider.buildContext(mContext);
        provider.showProgressDialog();
    }

    public abstract void onError(int errorCode, String errorDescription);
}

/*
 * Base presenter that holds its view weakly and collects RxJava subscriptions in one
 * CompositeSubscription. The composite is created on first need in onResume or addRxSubscription
 * and unsubscribed in onDestroy.
 */
package com.mm.android.care.common.mvp;

import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 摘 要:
 * BasePresenter
 */
public class BasePresenter<T extends IBaseView> implements IBasePresenter {

    public WeakReference<T> getmView() {
        return mView;
    }

    /**
     * Weak, so the presenter does not keep a destroyed activity or fragment alive; get() may
     * return null.
     */
    protected WeakReference<T> mView;

    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(T view) {
        mView = new WeakReference<T>(view);
    }


    @Override
    public void onResume() {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {

    }

    @Override
    public void dispatchBundleData(Bundle bundle) {

    }

    @Override
    public void onDestroy() {
        onUnsubscribe();
    }

    /**
     * The composite is kept after unsubscribing, and an unsubscribed CompositeSubscription
     * unsubscribes anything added later straight away.
     */
    private void onUnsubscribe() {
        if (this.mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }


    @Override
    public void addRxSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }
}

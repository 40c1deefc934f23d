/*
 * Base presenter that holds its view weakly and collects RxJava subscriptions in one
 * CompositeSubscription, created lazily on resume or on the first add, and unsubscribed all at
 * once on destroy.
 */
package com.mm.android.mobilecommon.mvp;

import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<T extends IBaseView> implements IBasePresenter {

    /**
     * Weak, so the presenter does not keep a destroyed activity or fragment alive.
     */
    protected WeakReference<T> mView;
    private CompositeSubscription mCompositeSubscription;


    public BasePresenter(T mView) {
        this.mView = new WeakReference<>(mView);
    }

    public WeakReference<T> getmView() {
        return mView;
    }

    protected boolean isViewAvailable() {
        // True only when the view is still referenced and reports itself active; async work should
        // check it before every view call.
        return mView != null && mView.get() != null && mView.get().isViewActive();
    }

    @Override
    public void onResume() {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
    }


    @Override
    public void onDestroy() {
        onUnsubscribe();
    }


    @Override
    public void dispatchBundleData(Bundle map) {

    }

    @Override
    public void dispatchIntentData(Intent intent) {

    }

    @Override
    public void addRxSubscription(Subscription subscription){
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    private void onUnsubscribe() {
        if (mCompositeSubscription != null) {
            // The field is not reset, and RxJava unsubscribes at once anything added to a
            // composite that is already unsubscribed.
            mCompositeSubscription.unsubscribe();
        }
    }
}

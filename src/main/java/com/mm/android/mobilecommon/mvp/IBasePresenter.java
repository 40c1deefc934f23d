package com.mm.android.mobilecommon.mvp;

import android.content.Intent;
import android.os.Bundle;

import rx.Subscription;

/**
 * Presenter side of the MVP screens: the base screens call onResume/onDestroy from their own
 * lifecycle and hand their start data on through the dispatch methods.
 */
public interface IBasePresenter {

    void onResume();

    void onDestroy();

    void dispatchIntentData(Intent intent);

    void dispatchBundleData(Bundle bundle);

    void addRxSubscription(Subscription subscription);
}

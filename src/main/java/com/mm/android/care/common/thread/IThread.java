package com.mm.android.care.common.thread;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Runs tasks off the main thread and delivers their results on it; uninit() cancels what it tracks.
 */
public interface IThread {

    Subscription createThread(Observable.OnSubscribe onSubscribe);

    Subscription createThreadWithThreadPool(Observable.OnSubscribe onSubscribe);

    void uninit();

    Subscription createThread(Subscriber subscriber, Observable.OnSubscribe onSubscribe);

    Subscription createThread(Subscriber subscriber, Observable observable);
}

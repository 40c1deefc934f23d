/*
 * Schedules Rx work for IThread in the same way as RxSingleThread, except that the pool has five
 * threads. Up to five pool tasks may run at once, so their completion order is not kept. Every
 * create method observes on the Android main thread and records its Subscription, so uninit can
 * cancel them all and shut the pool down.
 */
package com.mm.android.mobilecommon.thread;

import android.os.Handler;

import com.mm.android.mobilecommon.base.handler.VideoEncryHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RxThread implements IThread {

    /**
     * Up to five pooled tasks run at the same time, and further ones wait in the pool's queue.
     */
    Executor executor = Executors.newFixedThreadPool(5);
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Skips the composite, so uninit never cancels this Subscription.
     */
    public static <T> Subscription createAsyncTask(Subscriber subscriber, Observable.OnSubscribe<T> onSubscribe) {

        return Observable.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }


    /**
     * Puts a Subscription from elsewhere under the same uninit cancel.
     */
    public void addSubscription(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    @Override
    public Subscription createThread(Observable.OnSubscribe onSubscribe) {
        // With no subscriber, errors have no handler, so the source must report through its own
        // channel, such as a BaseRxOnSubscribe handler.
        Subscription subscription = Observable.create(onSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        // onStart is called on the caller's thread only after the task is already scheduled.
        if (onSubscribe != null && onSubscribe instanceof BaseRxOnSubscribe) {
            if (((BaseRxOnSubscribe) onSubscribe).getHander() != null) {
                Handler handler = ((BaseRxOnSubscribe) onSubscribe).getHander();
                if (handler instanceof VideoEncryHandler) {
                    ((VideoEncryHandler) handler).onStart();
                }
            }
        }
        compositeSubscription.add(subscription);
        return subscription;
    }

    @Override
    public Subscription createThreadWithThreadPool(Observable.OnSubscribe onSubscribe) {
        // Shares the five-thread pool, and onTerminateDetach releases the source and subscriber
        // after the sequence ends.
        Subscription subscription = Observable
                .create(onSubscribe)
                .subscribeOn(Schedulers.from(executor))
                .onTerminateDetach()
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe();

        if (onSubscribe != null && onSubscribe instanceof BaseRxOnSubscribe) {
            if (((BaseRxOnSubscribe) onSubscribe).getHander() != null &&
                    ((BaseRxOnSubscribe) onSubscribe).getHander() instanceof VideoEncryHandler) {
                ((VideoEncryHandler) ((BaseRxOnSubscribe) onSubscribe).getHander()).onStart();

            }
        }
        compositeSubscription.add(subscription);
        return subscription;
    }


    @Override
    public void uninit() {
        // Once unsubscribed, the composite cancels every Subscription added later, so this
        // instance cannot start tracked work again.
        if (null != compositeSubscription && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        // shutdown lets queued pool tasks finish but accepts no new ones.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    @Override
    public Subscription createThread(Subscriber subscriber, Observable.OnSubscribe onSubscribe) {

        // Delivers all events to the subscriber on the main thread.
        Subscription subscription = Observable.create(onSubscribe).subscribeOn(Schedulers.io()).onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        compositeSubscription.add(subscription);
        return subscription;
    }

    public Subscription createThreadWithThreadPool(Subscriber subscriber, Observable.OnSubscribe onSubscribe) {
        Subscription subscription = Observable.create(onSubscribe).subscribeOn(Schedulers.from(executor)).onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        compositeSubscription.add(subscription);
        return subscription;
    }

    @Override
    public Subscription createThread(Subscriber subscriber, Observable observable) {

        // RxJava keeps the subscribeOn nearest the source, so io applies only if the Observable
        // has none.
        Subscription subscription = observable.subscribeOn(Schedulers.io()).onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        compositeSubscription.add(subscription);

        return subscription;
    }

    public Subscription createThreadWithThreadPool(Action1 action1, Observable.OnSubscribe onSubscribe) {

        // An error has no handler here because only onNext is given.
        Subscription subscription = Observable.create(onSubscribe).subscribeOn(Schedulers.from(executor)).onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribe(action1);
        compositeSubscription.add(subscription);

        return subscription;

    }
}

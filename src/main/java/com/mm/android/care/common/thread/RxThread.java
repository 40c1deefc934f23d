/*
 * Schedules Rx work off the main thread and delivers results on the Android main thread, using
 * either the shared io scheduler or a private fixed pool of five threads. Tracked subscriptions go
 * into one CompositeSubscription, so uninit can cancel them together and then shut the pool down.
 * The single-argument createThread and the static createAsyncTask are not tracked, so uninit does
 * not cancel them.
 */
package com.mm.android.care.common.thread;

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
     * Limits the pool-based methods to five tasks running at once; after uninit shuts the pool
     * down, it accepts no new work.
     */
    Executor executor = Executors.newFixedThreadPool(5);
    /**
     * After the unsubscribe in uninit, RxJava unsubscribes any subscription added later right
     * away, so this instance cannot be reused after uninit.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    public Subscription createThread(Observable.OnSubscribe observable) {

        // subscribe() with no callbacks ignores emitted values, and in RxJava 1 an error reaching
        // it throws OnErrorNotImplementedException.
        return Observable.create(observable).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public Subscription createThreadWithThreadPool(Observable.OnSubscribe observable) {

        // onTerminateDetach drops the references to source and subscriber once the stream ends, so
        // finished tasks do not keep the objects they captured alive.
        Subscription subscription = Observable.create(observable).subscribeOn(Schedulers.from(executor)).onTerminateDetach().
                observeOn(AndroidSchedulers.mainThread()).subscribe();
        compositeSubscription.add(subscription);

        return subscription;
    }

    public void addSubscription(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    @Override
    public void uninit() {
        // The isUnsubscribed check makes a repeated uninit skip the unsubscribe; shutting down an
        // already shut pool has no further effect.
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        // Only an ExecutorService can be shut down; newFixedThreadPool returns one, so the check
        // passes unless the field is replaced.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    /**
     * Static and untracked: the caller owns the returned subscription and must unsubscribe it.
     */
    public static <T> Subscription createAsyncTask(Subscriber subscriber, Observable.OnSubscribe<T> observable) {
        return Observable.create(observable).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public Subscription createThread(Subscriber subscriber, Observable.OnSubscribe observableOnSubscribe) {
        Subscription subscription = Observable.create(observableOnSubscribe).
                subscribeOn(Schedulers.io()).onTerminateDetach().
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        compositeSubscription.add(subscription);
        return subscription;
    }

    public Subscription createThreadWithThreadPool(Subscriber subscriber, Observable.OnSubscribe observableOnSubscribe) {
        Subscription subscription = Observable.create(observableOnSubscribe).
                subscribeOn(Schedulers.from(executor)).onTerminateDetach().
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        compositeSubscription.add(subscription);
        return subscription;
    }


    @Override
    public Subscription createThread(Subscriber subscriber, Observable observable) {
        // Takes an already built Observable instead of an OnSubscribe, with the same io scheduling
        // and tracking as the overload above.
        Subscription subscription = observable.
                subscribeOn(Schedulers.io()).onTerminateDetach().
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        compositeSubscription.add(subscription);
        return subscription;
    }

    /**
     * Action1 receives only onNext values, so an error throws OnErrorNotImplementedException, as
     * with the no-argument subscribe.
     */
    public Subscription createThreadWithThreadPool(Action1 action1, Observable.OnSubscribe observable) {
        Subscription subscription = Observable.create(observable).
                subscribeOn(Schedulers.from(executor)).onTerminateDetach().
                observeOn(AndroidSchedulers.mainThread()).subscribe(action1);
        compositeSubscription.add(subscription);
        return subscription;
    }

}

/*
 * Runs Rx work for IThread. Each create method subscribes its source on RxJava's io scheduler or
 * on a one-thread executor, observes on the Android main thread and adds the Subscription to one
 * CompositeSubscription. uninit cancels everything recorded there and shuts the executor down. The
 * OnSubscribe-only methods also call onStart on a VideoEncryHandler held by a BaseRxOnSubscribe.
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

public class RxSingleThread implements IThread{

    /**
     * With one worker, tasks sent through the ThreadPool methods run one after another in the
     * order they were submitted.
     */
    Executor executor = Executors.newFixedThreadPool(1);
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * The Subscription is not added to the composite, so uninit does not cancel it and the caller
     * owns it.
     */
    public static <T> Subscription createAsyncTask(Subscriber subscriber, Observable.OnSubscribe<T> onSubscribe) {

        return Observable.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * Puts a Subscription from elsewhere under the same uninit cancel.
     */
    public void addSubscription(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    @Override
    public Subscription createThread(Observable.OnSubscribe onSubscribe) {
        // Subscribing with no arguments gives no error handler, so an onError from the source is
        // raised by RxJava as OnErrorNotImplementedException, and results must go out through side
        // effects such as a BaseRxOnSubscribe handler.
        Subscription subscription = Observable.create(onSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        // onStart runs on the caller's thread after subscribe has already scheduled the task on
        // io.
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
        // Works like createThread but queues the task on the single executor, and
        // onTerminateDetach drops references to the source and subscriber once the sequence ends.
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
        // After unsubscribe the composite unsubscribes any Subscription added to it later, so work
        // started after uninit is cancelled as soon as it is recorded.
        if (null != compositeSubscription && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        // shutdown lets queued tasks finish but refuses new ones.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    @Override
    public Subscription createThread(Subscriber subscriber, Observable.OnSubscribe onSubscribe) {

        // The subscriber gets onNext, onError and onCompleted on the main thread.
        Subscription subscription = Observable.create(onSubscribe).subscribeOn(Schedulers.io()).onTerminateDetach().observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        compositeSubscription.add(subscription);
        return subscription;
    }

    public Subscription createThreadWithThreadPool(Subscriber subscriber, Observable.OnSubscribe onSubscribe) {
        Subscription subscription = Observable.create(onSubscribe).subscribeOn(Schedulers.from(executor)).onTerminateDetach().observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        compositeSubscription.add(subscription);
        return subscription;
    }

    @Override
    public Subscription createThread(Subscriber subscriber, Observable observable) {

        // The Observable may already carry a subscribeOn, and RxJava keeps the one nearest the
        // source, so io is used only when there is none.
        Subscription subscription = observable.subscribeOn(Schedulers.io()).onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        compositeSubscription.add(subscription);

        return subscription;
    }

    /**
     * Only onNext is handled, so an error from the source follows RxJava's
     * OnErrorNotImplementedException path.
     */
    public Subscription createThreadWithThreadPool(Action1 action1, Observable.OnSubscribe onSubscribe) {

        Subscription subscription = Observable.create(onSubscribe).subscribeOn(Schedulers.from(executor)).onTerminateDetach().observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1);
        compositeSubscription.add(subscription);

        return subscription;

    }

}

package com.mm.android.care.common.mm.rxjava;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the observables of the models: a task that runs once per subscription, and the
 * transformer that runs it off the main thread and delivers its result on it.
 */
public class RxManager {

    public static <T> Observable<T> createObservable(BaseTask<T> task) {
        return Observable.just(0).map(task);
    }

    public static <T> Observable.Transformer<T, T> transformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

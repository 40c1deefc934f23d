/*
 * Callbacks for a Single: the subscription handle, a success value, or an error.
 */
package app.rxsingle;

import io.reactivex.rxjava3.disposables.Disposable;

public interface SingleObserver<T> {
    void onError(Throwable th);

    void onSubscribe(Disposable disposable);

    void onSuccess(T t);
}

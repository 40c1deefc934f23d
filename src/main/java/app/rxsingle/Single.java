/*
 * Base for single-value sources. subscribe checks the observer, passes it through
 * SingleHooks.onSubscribe and hands the result to the subclass's subscribeActual. A
 * NullPointerException from subscribeActual propagates unchanged. Any other throwable goes to
 * Exceptions.b and is then rethrown wrapped in a NullPointerException with it as the cause.
 */
package app.rxsingle;

import io.reactivex.rxjava3.exceptions.Exceptions;

import java.util.Objects;

import rxplugins.SingleHooks;

public abstract class Single<T> implements SingleSource<T> {
    @Override
    public final void subscribe(SingleObserver<? super T> singleObserver) {
        Objects.requireNonNull(singleObserver, "observer is null");
        // The hook may return a different observer, and that one is what subscribeActual receives,
        // so a null return is rejected next.
        SingleObserver<? super T> hookedObserver = SingleHooks.onSubscribe(this, singleObserver);
        Objects.requireNonNull(hookedObserver, "The RxJavaPlugins.onSubscribe hook returned a null SingleObserver. Please check the handler provided to RxJavaPlugins.setOnSingleSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");
        try {
            subscribeActual(hookedObserver);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            Exceptions.b(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }
    protected abstract void subscribeActual(SingleObserver<? super T> singleObserver);
}

/*
 * Combines FusedQueue with the io.reactivex Disposable into one type, adding no members.
 */
package rx.queue;

import io.reactivex.disposables.Disposable;

public interface DisposableFusedQueue<T> extends FusedQueue<T>, Disposable {
}

/*
 * A Subscriber2 whose extra tryOnNext returns a boolean for each offered item.
 */
package rx.queue;

import reactive.subscriber.Subscriber2;

public interface ConditionalSubscriber<T> extends Subscriber2<T> {
    boolean tryOnNext(T t);
}

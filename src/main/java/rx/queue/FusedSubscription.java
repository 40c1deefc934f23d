/*
 * Joins the FusedQueue contract with Subscription2 into one type, adding no members.
 */
package rx.queue;

import reactive.subscription.Subscription2;

public interface FusedSubscription<T> extends FusedQueue<T>, Subscription2 {
}

/*
 * Adds requestFusion, which takes one int and returns an int, to the SimpleQueue contract.
 */
package rx.queue;

public interface FusedQueue<T> extends SimpleQueue<T> {
    int requestFusion(int i);
}

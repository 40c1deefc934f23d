/*
 * A minimal queue contract: offer returns a boolean, poll returns an item and may throw any
 * Exception, and the queue also offers clear and isEmpty.
 */
package rx.queue;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll() throws Exception;
}

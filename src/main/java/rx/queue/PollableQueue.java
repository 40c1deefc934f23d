/*
 * Redeclares poll without the checked Exception, so callers of this type need no try block around
 * it.
 */
package rx.queue;

public interface PollableQueue<T> extends SimpleQueue<T> {
    @Override
    T poll();
}

/*
 * Single-value consumer whose accept may throw any Throwable.
 */
package function.throwing;

@FunctionalInterface
public interface ThrowingConsumer<T> {
    void accept(T value) throws Throwable;
}

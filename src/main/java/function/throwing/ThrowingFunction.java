/*
 * One-argument function whose apply may throw any Throwable.
 */
package function.throwing;

@FunctionalInterface
public interface ThrowingFunction<T,R> {
    R apply(T value) throws Throwable;
}

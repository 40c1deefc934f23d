/*
 * Two-argument function whose apply may throw any Throwable.
 */
package function.throwing;

@FunctionalInterface
public interface ThrowingBiFunction<T1, T2, R> {
    R apply(T1 a, T2 b) throws Throwable;
}

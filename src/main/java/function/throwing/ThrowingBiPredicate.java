/*
 * Two-argument predicate whose test may throw any Throwable.
 */
package function.throwing;

@FunctionalInterface
public interface ThrowingBiPredicate<T1, T2> {
    boolean test(T1 a, T2 v) throws Throwable;
}

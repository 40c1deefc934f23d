/*
 * One-argument predicate whose test may throw any Throwable.
 */
package function.throwing;

@FunctionalInterface
public interface ThrowingPredicate<T> {
    boolean test(T value) throws Throwable;
}

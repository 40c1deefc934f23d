/*
 * Value supplier whose get may throw any Throwable.
 */
package function.throwing;

@FunctionalInterface
public interface ThrowingSupplier<T> {
    T get() throws Throwable;
}

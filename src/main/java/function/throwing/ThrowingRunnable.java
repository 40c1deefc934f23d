/*
 * Argument-less action whose run may throw any Throwable.
 */
package function.throwing;

@FunctionalInterface
public interface ThrowingRunnable {
    void run() throws Throwable ;
}

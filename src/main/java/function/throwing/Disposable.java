/*
 * Cancellation callback whose cancel may throw any Throwable.
 */
package function.throwing;

/**
 * 能力取消接口
 */
@FunctionalInterface
public interface Disposable {
    void cancel() throws Throwable;
}

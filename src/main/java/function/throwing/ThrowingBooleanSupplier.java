/*
 * Boolean supplier whose getAsBoolean may throw any Throwable.
 */
package function.throwing;

@FunctionalInterface
public interface ThrowingBooleanSupplier {
    boolean getAsBoolean() throws Throwable;
}

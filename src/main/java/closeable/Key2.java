/*
 * Declares a package-private class with no fields or methods.
 */
package closeable;

final class Key2 {
}

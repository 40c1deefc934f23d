/*
 * Exposes one shared Entry through getCurrent, which starts as an EmptyEntry built with no key.
 */
package closeable;

public final class DefaultHolder {

  private static final Entry fallback;

  static {
    fallback = new EmptyEntry(null);
  }

  private static volatile Entry current = fallback;

  public static Entry getCurrent() {
    return current;
  }
}

/*
 * Holds one layout resource id, assigned once in a static initializer.
 */
package camera;

public final class LayoutIds {

  public static final int layoutId;

  static {
    layoutId = 2131558657;
  }
}

/*
 * Holds two view resource ids, each assigned once in a static initializer.
 */
package camera;

public final class ViewIds {

  public static final int buttonId;
  public static final int titleId;

  static {
    buttonId = 2131364694;
    titleId = 2131366350;
  }
}

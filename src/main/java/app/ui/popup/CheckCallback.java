/*
 * Single-method callback with no arguments and no result.
 */
package app.ui.popup;

public interface CheckCallback {
  void onCheck();
}

/*
 * A single callback that receives one string value.
 */
package app.ui.popup;

public interface TextCallback {
  void onText(String value);
}

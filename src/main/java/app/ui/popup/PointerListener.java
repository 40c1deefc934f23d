/*
 * Callbacks for a tracked finger moving to x, y and for release.
 */
package app.ui.popup;

public interface PointerListener {
  void onRelease();
  void onPointerMove(int fingerId, float x, float y);
}

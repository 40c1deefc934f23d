/*
 * Defines the callbacks ScaleDragDetector uses to report drags, flings and pinch scaling.
 */
package gesture;

interface GestureListener {

  void onDrag(float dx, float dy);

  void onFling(float startX, float startY, float velocityX,
      float velocityY);

  void onScale(float scaleFactor, float focusX, float focusY);

}

package gesture;

import android.view.MotionEvent;

/**
 * The pointer index that a pointer action (ACTION_POINTER_DOWN or ACTION_POINTER_UP) carries in
 * its index bits: ScaleDragDetector reads which finger was lifted from it.
 */
final class PointerHelper {

  private PointerHelper() {
  }

  static int getPointerIndex(int action) {
    return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
  }
}

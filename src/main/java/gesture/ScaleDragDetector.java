/*
 * Turns raw touch events into drag, fling and scale callbacks on a GestureListener. onTouchEvent
 * sends events with more than one pointer to a platform ScaleGestureDetector, whose listener
 * forwards scale factors. Every event then goes to handleTouchEvent, which follows one active
 * pointer and reports a drag once movement passes the touch slop. On release it reports a fling if
 * the velocity is high enough. The last position, active pointer and VelocityTracker persist
 * between events, and ACTION_DOWN is what resets them for a new gesture.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class ScaleDragDetector {

  private float lastX = 0.0f;
  private float lastY = 0.0f;

  private VelocityTracker velocityTracker;
  private int activePointerId = -1;
  private int activePointerIndex = 0;
  private boolean isDragging;

  private final float touchSlop;
  private final float minFlingVelocity;

  private GestureListener listener;
  private final ScaleGestureDetector scaleDetector;


  ScaleDragDetector(Context context, GestureListener listener) {
    final ViewConfiguration configuration = ViewConfiguration.get(context);
    minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    touchSlop = configuration.getScaledTouchSlop();
    this.listener = listener;
    final ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        final float scaleFactor = detector.getScaleFactor();
        // NaN or infinite factors are dropped and reported as not handled; a factor of exactly 0
        // still reaches the listener, because the test below is >= 0.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
          return false;
        }
        if (scaleFactor >= 0.0f) {
          getListener(ScaleDragDetector.this).onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        }
        return true;
      }

      @Override
      public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
      }

      @Override
      public void onScaleEnd(ScaleGestureDetector detector) {
      }
    };
    scaleDetector = new ScaleGestureDetector(context, mScaleListener);
  }

  static GestureListener getListener(ScaleDragDetector detector) {
    return detector.listener;
  }

  public boolean isDragging() {
    return isDragging;
  }

  public boolean isScaleInProgress() {
    return scaleDetector.isInProgress();
  }

  /**
   * Falls back to the first pointer if activePointerIndex is not valid for this event, for example
   * -1 after findPointerIndex found no match.
   */
  private float getActiveX(MotionEvent event) {
    try {
      return event.getX(activePointerIndex);
    } catch (Exception e) {
      return event.getX();
    }
  }

  private float getActiveY(MotionEvent event) {
    try {
      return event.getY(activePointerIndex);
    } catch (Exception e) {
      return event.getY();
    }
  }

  private boolean handleTouchEvent(MotionEvent event) {
    final int action = event.getAction();
    switch (action & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        activePointerId = event.getPointerId(0);
        velocityTracker = VelocityTracker.obtain();
        if (velocityTracker != null) {
          velocityTracker.addMovement(event);
        }
        lastX = getActiveX(event);
        lastY = getActiveY(event);
        isDragging = false;
        break;
      case MotionEvent.ACTION_MOVE: {
        final float x = getActiveX(event);
        final float y = getActiveY(event);
        final float dx = x - lastX;
        final float dy = y - lastY;
        // Until the slop is passed, lastX and lastY stay at the down point, so the distance is
        // measured from where the touch began. With a touchSlop of 8, a move of dx 6 and dy 6
        // gives about 8.49 and starts the drag. isDragging then stays true until the next
        // ACTION_DOWN.
        if (!isDragging) {
          // Use Pythagoras to see if drag length is larger than
          // touch slop
          isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
        }

        if (isDragging) {
          listener.onDrag(dx, dy);
          lastX = x;
          lastY = y;
          if (velocityTracker != null) {
            velocityTracker.addMovement(event);
          }
        }
        break;
      }
      // A cancel resets the pointer and releases the tracker but leaves isDragging set and never
      // reports a fling.
      case MotionEvent.ACTION_CANCEL: {
        activePointerId = -1;
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      }
      case MotionEvent.ACTION_UP:
        activePointerId = -1;
        if (isDragging) {
          if (velocityTracker != null) {
            lastX = getActiveX(event);
            lastY = getActiveY(event);
            velocityTracker.addMovement(event);
            // Computes velocity in pixels per second. A fling fires when either axis reaches
            // minFlingVelocity, and both velocities are passed negated.
            velocityTracker.computeCurrentVelocity(1000);
            final float vX = velocityTracker.getXVelocity();
            final float vY = velocityTracker.getYVelocity();
            if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)) {
              listener.onFling(lastX, lastY, -vX, -vY);
            }
          }
        }
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        final int pointerIndex = PointerHelper.getPointerIndex(action);
        final int pointerId = event.getPointerId(pointerIndex);

        // Switches to whichever of the first two pointers remains and moves lastX and lastY to it,
        // so the next move does not produce a jump in dx and dy.
        if (pointerId == activePointerId) {
          // This was our active pointer going up. Choose a new
          // active pointer and adjust accordingly.
          final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
          activePointerId = event.getPointerId(newPointerIndex);
          lastX = event.getX(newPointerIndex);
          lastY = event.getY(newPointerIndex);
        }
        break;
    }

    // Recomputed after every event because pointer indices can shift. With no active pointer, id 0
    // is looked up, and a miss yields -1, which getActiveX and getActiveY catch.
    activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);

    return true;
  }

  public boolean onTouchEvent(MotionEvent event) {
    try {
      // The scale detector sees only events with two or more pointers, so it never receives the
      // single-pointer down that begins a gesture.
      if (event.getPointerCount() > 1) {
        scaleDetector.onTouchEvent(event);
      }
      return handleTouchEvent(event);
    } catch (IllegalArgumentException e) {
      // Swallow the exception and treat the event as handled.
      return true;
    }
  }

}

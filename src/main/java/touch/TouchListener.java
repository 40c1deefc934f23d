package touch;

import android.view.MotionEvent;

/**
 * Told by a floating magnet view when a finger goes down on it and when it lifts
 * (com.selnovel.sdk.devops.util.floating.view.FloatingMagnetView, DkFloatingView).
 */
public interface TouchListener {

    void checkTouchDown(MotionEvent event);

    void checkTouchUp(MotionEvent event);
}

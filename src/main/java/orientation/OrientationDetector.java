package orientation;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.OrientationEventListener;

import com.mm.android.care.common.utils.OSHelper;

import app.event3.ActionEvent;

/**
 * The play screen's watch on the phone's orientation (BasePlayFragment): a reading near portrait,
 * landscape or their reverses posts ORIENTATION_CHANGED_EVENT with "requestedOrientation", once
 * per change and only while the system's auto-rotate is on, as the care play screen's
 * OrientationChangeListener does with its own event type.
 */
public class OrientationDetector extends OrientationEventListener {
    private final Context context;
    private int lastOrientation = -1;

    public OrientationDetector(Context context, int rate) {
        super(context, rate);
        this.context = context;
    }

    /** Below 10 or above 350 degrees is portrait; within 10 degrees of 90, 180, 270 the others; else -1. */
    private static int toOrientationCode(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return -1;
        }
        if (orientation < 10 || orientation > 350) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        if (orientation > 80 && orientation < 100) {
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }
        if (orientation > 170 && orientation < 190) {
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
        if (orientation > 260 && orientation < 280) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return -1;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        int code = toOrientationCode(orientation);
        if (code != -1 && code != lastOrientation && OSHelper.isScreenAutoRotate(context)) {
            lastOrientation = code;
            Bundle data = new Bundle();
            data.putInt("requestedOrientation", code);
            ActionEvent event = new ActionEvent(ActionEvent.ORIENTATION_CHANGED_EVENT);
            event.setBundle(data);
            event.notifyEvent();
        }
    }
}

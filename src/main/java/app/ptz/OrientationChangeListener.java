/*
 * Turns raw device-orientation angles into screen-orientation requests and posts them on the
 * default EventBus as an ActionEvent of type orientationChangedEvent. toOrientationCode snaps an
 * angle to one of four ActivityInfo constants or to -1. onOrientationChanged posts only when that
 * result is valid, differs from the last one posted, and auto-rotate is on.
 */
package app.ptz;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.OrientationEventListener;

import app.event2.ActionEvent;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.utils.OSHelper;

import org.greenrobot.eventbus.EventBus;

public class OrientationChangeListener extends OrientationEventListener {
    /**
     * -1 means nothing has been posted yet, so the first valid reading always counts as a change.
     */
    private int lastOrientation = -1;

    public OrientationChangeListener(Context context, int rate) {
        super(context, rate);
    }

    /**
     * Only narrow windows count: 0-9 and 351-359 map to portrait, 81-99 to reverse landscape,
     * 171-189 to reverse portrait and 261-279 to landscape. Angles between the windows, such as 45
     * or 300, return -1.
     */
    private int toOrientationCode(int orientation){
        if(orientation == ORIENTATION_UNKNOWN) {
            return -1;
        }

        if((orientation >= 10 && orientation <= 350)){
            if (orientation < 100 && orientation > 80){
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }

            if (orientation < 190 && orientation > 170){
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }

            if (orientation < 280 && orientation > 260){
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }

            return -1;
        }

        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        final int curOrientation = toOrientationCode(orientation);

        // A reading between windows returns -1 and is ignored, leaving lastOrientation unchanged,
        // so the device must reach a different window before a new event fires.
        if(curOrientation != -1 && lastOrientation != curOrientation && OSHelper.isScreenAutoRotate(ProviderManager.getAppProvider().getAppContext()))
        {
            try {
                // lastOrientation is updated only after the post. If the 200 ms pause is
                // interrupted, the update is skipped and the next reading tries again.
                Thread.sleep(200);
                Bundle data = new Bundle();
                data.putInt("requestedOrientation", curOrientation);
                EventBus.getDefault().post(new ActionEvent(ActionEvent.orientationChangedEvent, data));
                lastOrientation = curOrientation;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }
}

/*
 * Declares the PTZ operations a controller offers: speed and stop, spin and PTZ moves started or
 * stopped for a WindowInfo, window mode selection, and a record plan built from channel, period,
 * type, times and a time zone.
 */
package app.ptz;

import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.WindowInfo;

import java.util.Date;
import java.util.TimeZone;

public interface PtzControl {
    void setSpeed(int speed);

    void stop();

    void setRecordPlan(int channelsId, Date startTime, Date timeInCharge
            , int periodId, int recordType, boolean allId, Date endTime, TimeZone timeZone);

    void controlSpin(PTZDispatcher.SpinType type, WindowInfo windowInfo, boolean start, int speed, int lateSpeed);

    void controlPtz(PTZDispatcher.PtzOperationType operation, boolean start, WindowInfo windowInfo, boolean enable);

    void setWindowMode(WindowInfo windowInfo, boolean currentWindow);
}

/*
 * Declares a query and an update for a device's record schedule, each reporting to a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

public interface RecordScheduleApi {
    void queryRecordSchedule(String deviceSN, Handler resultHandler);
    void updateRecordSchedule(String deviceSN, int handlerWhat, Handler resultHandler);
}

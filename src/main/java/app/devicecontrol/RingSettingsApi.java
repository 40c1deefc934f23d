/*
 * Declares three calls keyed by device serial: an update with a ringtone type and string list, a
 * query by ringtone type, and a status query.
 */
package app.devicecontrol;

import android.os.Handler;

import java.util.List;

public interface RingSettingsApi {
    void updateRingSettings(String deviceSN,  int ringtoneType, List<String> data, Handler resultHandler);
    void queryRingSettings(String deviceSN,  int ringtoneType, Handler resultHandler);
    void queryRingStatus(String deviceSN, Handler resultHandler);
}

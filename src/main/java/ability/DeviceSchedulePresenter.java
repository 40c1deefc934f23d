/*
 * Presenter contract that sets a time given as a long and saves a schedule built from a Device
 * plus time fields.
 */
package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceSchedulePresenter extends IBasePresenter {
    void setScheduleTime(long timeMillis);
    /**
     * The Device and a long start time are followed by eight positional ints. A wrong order
     * compiles without warning.
     */
    void saveSchedule(Device device, long startTimeMillis, int channelType, int startHour, int startMinute, int endHour, int endMinute, int type, int channelId, int repeatMode);
}

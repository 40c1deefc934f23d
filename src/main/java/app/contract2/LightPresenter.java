/*
 * Presenter contract with a long-argument schedule setter and a time-offset setter that takes a
 * long.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface LightPresenter extends IBasePresenter {
    /**
     * Ten parameters follow the Device, and most are ints. The time fields run start hour, start
     * minute, end hour, end minute, so only position keeps them apart.
     */
    void setDeviceSchedule(Device device, long deviceUid, int deviceType, int ipAddressRes, int scheduleTime, int startTimeHour, int startTimeMinute, int endTimeHour, int endTimeMinute, int offsetHour);

    void setTimeOffset(long timeOffset);
}

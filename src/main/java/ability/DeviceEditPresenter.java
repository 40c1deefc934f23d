/*
 * Presenter contract that sets options, an enabled flag or saves, each acting on a Device passed
 * in by the caller.
 */
package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceEditPresenter extends IBasePresenter {
    void setDeviceOptions(Device device, int deviceNum, boolean isModifiedToast, int editState);
    void setDeviceEnabled(Device device, boolean isOnline);
    void saveDevice(Device device);
}

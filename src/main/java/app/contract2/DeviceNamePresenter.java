/*
 * Presenter contract that takes a new device name, saves the device, and returns the Device
 * database entity it works on.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceNamePresenter extends IBasePresenter {
    void setDeviceName(String name);

    void saveDevice();

    Device getDevice();
}

/*
 * Presenter contract whose three operations each take a Device first. setDeviceOptions also
 * receives capa, an isNvr flag and an int device type.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DevicePresenter2 extends IBasePresenter {
    void setDeviceOptions(Device device, int capa, boolean isNvr, int deviceType);

    void bindDeviceInfo(Device device);

    void setDeviceFlag(Device device, boolean b);
}

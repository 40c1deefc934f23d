/*
 * Presenter contract that refreshes device information and returns it as a Device.
 */
package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceInfoPresenter extends IBasePresenter {
    void refreshDeviceInfo();
    Device getDeviceInfo();
}

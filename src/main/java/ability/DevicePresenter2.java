/*
 * Presenter contract that exposes its Device, registers a listener and loads storage information
 * for a given value.
 */
package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DevicePresenter2 extends IBasePresenter {
    Device getDevice();

    void registerListener();

    void loadStorageInfo(String value);
}

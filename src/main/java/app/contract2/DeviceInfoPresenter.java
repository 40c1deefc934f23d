/*
 * Presenter contract that refreshes a Device database entity and exposes it.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceInfoPresenter extends IBasePresenter {
    void refresh();

    Device getDeviceInfo();
}

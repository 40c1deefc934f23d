package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Queries a door device's temporary password and saves a new one for a validity period.
 */
public interface DeviceTempPasswordPresenterContract extends IBasePresenter {
    void requestTempPassword(Device device);

    void addTempPassword(Device device, String password, String startTime, String endTime);
}

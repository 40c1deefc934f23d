package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract with a single getter for the Device it works on.
 */
public interface DevicePresenter extends IBasePresenter {
    Device getDevice();

}

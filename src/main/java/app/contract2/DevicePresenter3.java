/*
 * Presenter contract whose only added method returns a Device database entity.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DevicePresenter3 extends IBasePresenter {
    Device getDevice();
}

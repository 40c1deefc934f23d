/*
 * Presenter contract that exposes a cloud DeviceEntity and whether it has loaded. It takes an
 * integer record mode and a record on/off flag, and offers refresh and unInit.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceManagePresenter extends IBasePresenter {
    DeviceEntity getDevice();

    boolean isLoaded();

    void setRecordMode(int mode);

    void setRecordEnabled(boolean enabled);

    void refresh();

    void unInit();
}

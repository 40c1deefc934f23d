package ability;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract for device info. initData and loadInfo fill it, isInfoLoaded and getInfoState
 * report progress, saveInfo and refreshInfo act on it, and unInit ends the presenter's work.
 */
public interface DeviceInfoPresenter2 extends IBasePresenter {
    void initData();

    DeviceEntity getDevice();

    void loadInfo();

    boolean isInfoLoaded();

    void saveInfo();

    void refreshInfo();

    void unInit();

    int getInfoState();

    void onInfoLoaded();
}

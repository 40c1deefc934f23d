/*
 * Presenter contract that takes an ordering list, loads data, and returns online device strings
 * and a device entity.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

public interface HomePresenter extends IBasePresenter {
    void setOrder(List<String> order);

    void load();

    ArrayList<String> getOnlineDevices();

    DeviceEntity getDeviceEntity();
}

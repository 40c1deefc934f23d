package ability;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

/**
 * Presenter contract for managing devices. It loads and refreshes the list, and it removes, resets
 * or modifies a Device. Reset and modify also take the device's list position. It deletes shares
 * one at a time or in a batch, and it derives a key string from a DeviceEntity.
 */
public interface DeviceManagePresenter extends IBasePresenter {
    void loadDeviceList();

    void removeDevice(Device entity);

    void batchDelChnShare(String refreshList, String phones, List<String> refreshName);

    void deleteShareDevice(String result, String fragment, String phone);

    String getDeviceKey(DeviceEntity device);

    void refreshDeviceList();

    void resetDevice(Device entity, int position);

    void modifyDevice(Device entity, int position);
}

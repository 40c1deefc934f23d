/*
 * Presenter contract for device sharing. It adds, updates and removes share entries for a Device
 * by index, and loads or clears the share list.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface ShareDevicePresenter2 extends IBasePresenter {
    void addShareDevice(Device device, int index);

    void updateShareDevice(Device device, int index);

    void removeShareDevice(Device device);

    void loadShareList();

    /**
     * Deletes the shares of several channels at once for one id and username, while
     * deleteShareDevice removes a single share by id, code and username.
     */
    void batchDelChnShare(String id, String username, List<String> shareList);

    void deleteShareDevice(String id, String code, String username);

    String getShareName(DeviceEntity entity);

    void clearShare();
}

/*
 * Presenter contract for Device storage settings. It sets and applies a storage mode with status
 * flags, checks storage, and binds a SolarIPCStorage result.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarIPCStorage;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface StorageConfigPresenter extends IBasePresenter {
    void setStorageMode(int mode, Device device, boolean status);

    void checkStorage(Device device);

    void bindStorage(Device device, SolarIPCStorage result);

    /**
     * Assigns a list of integer channels under the given uuid string.
     */
    void setChannels(String uuid, List<Integer> list);

    /**
     * Takes the same mode, device and status as setStorageMode, plus an extra result flag.
     */
    void applyStorage(int mode, Device device, boolean status, boolean result);
}

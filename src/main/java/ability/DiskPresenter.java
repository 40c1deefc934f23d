package ability;

import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract for disk handling. It formats a Device's disk with two string values, sets a
 * size, saves a configuration, and updates the state from an index, the Device and the SDK's
 * disk-state structure.
 */
public interface DiskPresenter extends IBasePresenter {
    void formatDisk(Device entity, final String fanSpeed, String lightValue);

    void setDiskSize(String stringExtra, Integer value);

    void saveDiskConfig(String format, final String lightValue);

    void updateDiskState(int value, Device mDevice, NET_DEV_DISKSTATE diskState);
}

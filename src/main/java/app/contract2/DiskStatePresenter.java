/*
 * Presenter contract for disk operations on a Device: formatting, applying a NetSDK disk state,
 * grouping and renaming.
 */
package app.contract2;

import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DiskStatePresenter extends IBasePresenter {
    void formatDisk(Device device, String bakPassword, String prePassword);

    void applyDiskState(int hardDiskType, Device device, NET_DEV_DISKSTATE systemInfo);

    /**
     * The second argument is a boxed Integer, so it can be null, unlike the String in the sibling
     * methods.
     */
    void setDiskGroup(String bakPassword, Integer prePassword);

    void modifyDiskName(String bakPassword, String prePassword);
}

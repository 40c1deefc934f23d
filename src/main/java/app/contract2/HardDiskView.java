/*
 * View contract that shows one disk's NetSDK state by index, a count through showDiskIndex, and
 * disk sizes as Long values.
 */
package app.contract2;

import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface HardDiskView extends IBaseView {
    void showHardDiskState(int index, SDK_HARDDISK_STATE info);

    void showDiskIndex(int count);

    void showDiskSizes(List<Long> list);
}

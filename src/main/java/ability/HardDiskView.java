/*
 * View contract that receives a hard disk's state by index, disk space values as a list of longs,
 * and failure codes.
 */
package ability;

import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface HardDiskView extends IBaseView {
    void onHardDiskStateResult(int index, SDK_HARDDISK_STATE state);

    void onDiskSpaceResult(List<Long> values);

    void onOperationFailed(int code);
}

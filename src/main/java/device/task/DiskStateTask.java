/*
 * Queries a device's hard disk state through the network SDK and reports a status code with the
 * first disk's space figures to a listener. doTask fills the usedSpace and freeSpace fields, and
 * onPostExecute reads them afterwards, so those numbers only carry data when the status is 1.
 */
package device.task;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

public class DiskStateTask extends BaseTask {
    private DiskStateListener listener;

    private int usedSpace;
    private int freeSpace;

    public DiskStateTask(Device device, DiskStateListener listener) {
        this.mLoginDevice = device;
        this.listener = listener;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        SDK_HARDDISK_STATE sdk_harddisk_state = new SDK_HARDDISK_STATE();
        int nQueryRet;

        // Status is -1 when the query fails, 0 when it succeeds but reports no disks, and 1 when
        // the first disk was read; -1 and 0 leave both space fields untouched, so a fresh task
        // reports 0 and 0.
        if (!INetSDK.QueryDevState(handle.handle, 4, sdk_harddisk_state, 5000)) {
            nQueryRet = -1;
        } else if (sdk_harddisk_state.dwDiskNum <= 0) {
            nQueryRet = 0;
        } else {
            // 请注意：现在只获取第一个硬盘的信息，如果有多硬盘的设备，请自行处理
            NET_DEV_DISKSTATE diskState = sdk_harddisk_state.stDisks[0];
            freeSpace = diskState.dwFreeSpace;
            // Used space is total volume minus free space, for example a volume of 1000 with 300
            // free gives 700, in whatever unit the SDK reports.
            usedSpace = diskState.dwVolume - freeSpace;
            nQueryRet = 1;
        }

        return nQueryRet;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onDiskStateResult(result, usedSpace, freeSpace);
        }
    }

    public interface DiskStateListener {
        void onDiskStateResult(int state, int used, int free);
    }
}

package task;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.io.File;
import java.util.List;

/**
 * Copies the leave words' thumbnails from the device to the local leave-word folder (the paths the
 * record query gives them: the leave-word directory, the MD5 of the device IP, and the part of the
 * remote path after "LeaveMsg"), skipping those already there, then tells the leave word screen to
 * redraw (LEAVE_WORD_IMG_UPDATE). Answers 0, or the SDK's last error of a failed copy.
 */
public class ThumbnailLoadTask extends BaseTask {
    private static final int TIMEOUT = 10000;
    private final List<String> remotePaths;

    public ThumbnailLoadTask(int deviceId, List<String> remotePaths) {
        this.mLoginDevice = DeviceManager.instance().getDeviceByID(deviceId);
        this.remotePaths = remotePaths;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        if (!SDCardUtil.hasSDCardExist()) {
            return 0;
        }
        String localDir = ProviderManager.getDMSSLocalDataProvider().getLeaveWordPath() + MD5Helper.encode(mLoginDevice.getIp());
        int result = 0;
        for (String remotePath : remotePaths) {
            String[] parts = remotePath == null ? new String[0] : remotePath.split("LeaveMsg");
            if (parts.length < 2) {
                continue;
            }
            File local = new File(localDir + parts[1]);
            if (local.exists()) {
                continue;
            }
            local.getParentFile().mkdirs();
            if (!INetSDK.DownloadRemoteFile(handle.handle, remotePath, local.getPath(), TIMEOUT)) {
                result = INetSDK.GetLastError();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        new DeviceManagerCommonEvent(DeviceManagerCommonEvent.LEAVE_WORD_IMG_UPDATE).notifyEvent();
    }
}

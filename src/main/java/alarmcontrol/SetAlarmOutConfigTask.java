/*
 * Saves the ExAlarmOut configuration of one expansion-box alarm output on a given channel through
 * CommonConfigServer, and reports only the result code through SaveConfigCallback. It is the write
 * counterpart of the per-output read in QueryAlarmOutsTask and uses the same channel numbering:
 * box index times six plus output index.
 */
package alarmcontrol;

import com.company.NetSDK.CFG_EXALARMOUTPUT_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;
import com.mm.android.mobilecommon.utils.LogHelper;

public class SetAlarmOutConfigTask extends BaseTask {
    /**
     * Uses the channel numbering from QueryAlarmOutsTask, e.g. 15 for box 2, output 3.
     */
    private int channelId;
    private CFG_EXALARMOUTPUT_INFO config;
    private SaveConfigCallback callback;

    public interface SaveConfigCallback {
        void onConfigSaved(int resultCode);
    }

    public SetAlarmOutConfigTask(Device device, int channelId, CFG_EXALARMOUTPUT_INFO config, SaveConfigCallback callback) {
        this.mLoginDevice = device;
        this.channelId = channelId;
        this.config = config;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        Integer resultCode = 0;
        IN_SetNewDevConfig in_SetNewDevConfig = new IN_SetNewDevConfig();
        in_SetNewDevConfig.nCommand = "ExAlarmOut";
        in_SetNewDevConfig.nChannelID = this.channelId;
        // The config object is sent as given, so any edits must be made before the task runs.
        in_SetNewDevConfig.nCommandObject = this.config;

        OUT_SetNewDevConfig out_SetNewDevConfig = new OUT_SetNewDevConfig();

        if (!CommonConfigServer.instance().setNewDevConfig(loginHandle.handle, in_SetNewDevConfig, out_SetNewDevConfig)) {
            LogHelper.d("blue", "SetDevConfig failed!", null);
            // The result is 0 on success; otherwise it is the SDK's last error code, read right
            // after the failed call.
            resultCode = INetSDK.GetLastError();
        } else {
            LogHelper.d("blue", "SetDevConfig Succeed!", null);
        }

        return resultCode;
    }

    @Override
    protected void onPostExecute(Integer resultCode) {
        if (callback != null) {
            callback.onConfigSaved(resultCode);
        }
    }
}

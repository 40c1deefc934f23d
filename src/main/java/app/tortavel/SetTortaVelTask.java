/*
 * Sends one "TortaVel" config write through CommonConfigServer on the task's login handle and
 * reports the outcome to a SetListener after the task finishes. The result is 0 on success,
 * otherwise the error code the server left in the output structure.
 */
package app.tortavel;

import com.company.NetSDK.CFG_NETALARMIN_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

/**
 * Writes the caller's "TortaVel" config object to one channel.
 */
public class SetTortaVelTask extends BaseTask {
    private CFG_NETALARMIN_INFO alarmInfo;
    private int channelId;

    private SetListener listener;

    public SetTortaVelTask(Device loginDevice, int channelId, CFG_NETALARMIN_INFO info, SetListener listener) {
        this.mLoginDevice = loginDevice;
        this.channelId = channelId;
        this.listener = listener;

        // The config object is held by reference, so whatever the caller changes in it before
        // doTask runs is what gets sent.
        this.alarmInfo = info;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        int result = 0;
        IN_SetNewDevConfig inTortaVelInfo = new IN_SetNewDevConfig();
        inTortaVelInfo.nCommand = "TortaVel";
        inTortaVelInfo.nChannelID = channelId;
        inTortaVelInfo.nCommandObject = alarmInfo;
        OUT_SetNewDevConfig outTortaVelInfo = new OUT_SetNewDevConfig();
        // The ret flag decides success; nErrorCode is read only when it is false.
        boolean ret = CommonConfigServer.instance().setNewDevConfig(handle.handle, inTortaVelInfo, outTortaVelInfo);
        if (!ret) {
            result = outTortaVelInfo.nErrorCode;
            return result;
        }

        return 0;
    }

    @Override
    protected void onPostExecute(Integer error) {
        if (listener != null) {
            listener.onSetResult(error);
        }
    }

    public interface SetListener {
        void onSetResult(int error);
    }
}

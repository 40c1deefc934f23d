/*
 * Writes one channel's "VideoColor" configuration to a device. doTask sends the given color object
 * under that command and channel through ConfigManager and returns an error code. onPostExecute
 * passes that code to the callback if one was given.
 */
package app.videocolor;

import com.company.NetSDK.AV_CFG_ChannelVideoColor;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

public class SetVideoColorTask extends BaseTask {

    private int channelId ;

    private AV_CFG_ChannelVideoColor color;

    private   SetVideoColorCallback callback;
    @Override
    protected Integer doTask(LoginHandle loginHandle, String... strings) {
        // Stays 0 unless the write fails, so 0 means success to the callback.
        int error = 0;
        IN_SetNewDevConfig inParam = new IN_SetNewDevConfig();
        inParam.nCommand = "VideoColor";
        inParam.nChannelID =channelId;
        inParam.nCommandObject = color;
        OUT_SetNewDevConfig outParam = new OUT_SetNewDevConfig();
        if (!ConfigManager.instance().setNewDevConfig(loginHandle.handle, inParam, outParam)) {
            // Unlike the read task, the failure code here comes from the SDK's last-error value
            // rather than from the output structure.
            error = INetSDK.GetLastError();
        }
        return error;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // With a null callback the result is dropped.
        if (callback!=null){
            callback.onResult(integer);
        }
    }

    public SetVideoColorTask(Device mLoginDevice, int channelId, AV_CFG_ChannelVideoColor color, SetVideoColorCallback callback) {
        this.mLoginDevice =mLoginDevice;
        this.channelId = channelId;
        this.color =color;
        this.callback =callback;
    }
    public interface SetVideoColorCallback{
        void onResult(int result);
    }
}

/*
 * A background task that writes the caller's CFG_ALARMIN_INFO as the "Alarm" config of one
 * channel, using the login handle passed to doTask. It reports 0 or the server's error code to a
 * SetCallback. The command string matches the one AlarmConfigReader reads, so a set followed by a
 * query addresses the same config.
 */
package app.alarm.config;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

/**
 * 设置某一通道的报警配置
 */
public class SetAlarmInConfigTask extends BaseTask {
    private int channel;
    private CFG_ALARMIN_INFO alarmInInfo;
    private SetCallback listener;

    public SetAlarmInConfigTask(Device mLoginDevice, int channel, CFG_ALARMIN_INFO alarmInInfo, SetCallback listener) {
        this.mLoginDevice = mLoginDevice;
        this.channel = channel;
        this.listener = listener;
        // The config is stored as a reference, not a copy, so changes the caller makes before
        // doTask runs are what gets sent.
        this.alarmInInfo = alarmInInfo;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        int result = 0;
        IN_SetNewDevConfig config = new IN_SetNewDevConfig();
        config.nCommand = "Alarm";
        config.nChannelID = channel;
        config.nCommandObject = alarmInInfo;
        OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
        // The config object goes in as nCommandObject, and a failure's error code comes back in
        // out.
        boolean ret = CommonConfigServer.instance().setNewDevConfig(handle.handle, config,
                out);
        // result stays 0 on success; otherwise it takes the server's nErrorCode.
        if (!ret) {
            result = out.nErrorCode;
        }

        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // A null callback means the result is discarded.
        if (listener != null) {
            listener.onSetResult(result);
        }
    }

    public static interface SetCallback {
        public void onSetResult(int result);
    }
}

package task;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

import app.alarm.config.AlarmConfigReader;

/**
 * Reads an alarm box part's alarm-in config ("Alarm", the part's channel) into the given structure,
 * through the config reader that the alarm-in state query uses. The callback gets 0 or the error,
 * and the structure.
 */
public class AlarmInConfigTask extends BaseTask {
    public interface AlarmInConfigCallback {
        void onGetConfigResult(int resultCode, Object cfgObj);
    }

    private final int channel;
    private final CFG_ALARMIN_INFO alarmInInfo;
    private final AlarmInConfigCallback callback;

    public AlarmInConfigTask(Device device, int channel, CFG_ALARMIN_INFO alarmInInfo, AlarmInConfigCallback callback) {
        this.mLoginDevice = device;
        this.channel = channel;
        this.alarmInInfo = alarmInInfo;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        return AlarmConfigReader.getInstance().readAlarmInConfig(alarmInInfo, mLoginDevice, channel);
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onGetConfigResult(result, alarmInInfo);
        }
    }
}

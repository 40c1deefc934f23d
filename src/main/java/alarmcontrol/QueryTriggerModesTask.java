/*
 * Reads the trigger mode of every alarm output on a device. It first fetches the system attribute
 * config to learn the output count and allocates that many TRIGGER_MODE_CONTROL objects. It then
 * queries their states and returns them, with the device id, through QueryTriggerModesCallback.
 */
package alarmcontrol;

import android.annotation.SuppressLint;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDKDEV_SYSTEM_ATTR_CFG;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.utils.LogHelper;

/**
 * Task for querying I/O trigger mode
 */
@SuppressLint("UseValueOf")
public class QueryTriggerModesTask extends BaseTask {
    /**
     * Stays null if the system config read fails, and the callback then gets null.
     */
    private TRIGGER_MODE_CONTROL[] triggerModes;
    private QueryTriggerModesCallback callback;

    public interface QueryTriggerModesCallback {
        void onTriggerModesQueried(int resultCode, int deviceId, TRIGGER_MODE_CONTROL[] triggerModes);
    }

    public QueryTriggerModesTask(Device device, QueryTriggerModesCallback callback) {
        this.mLoginDevice = device;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        Integer errorCode = new Integer(0);
        // A one-element array for GetDevConfig to fill; only element 0 is read afterwards.
        SDKDEV_SYSTEM_ATTR_CFG[] systemConfigs = new SDKDEV_SYSTEM_ATTR_CFG[]{new SDKDEV_SYSTEM_ATTR_CFG()};
        Integer configSize = new Integer(0);
        if (INetSDK.GetDevConfig(loginHandle.handle, 0x01, -1, systemConfigs, configSize, 3000)) {
            LogHelper.d("blue", "count = " + systemConfigs[0].byAlarmOutNum, null);
            Integer alarmOutputCount = new Integer(systemConfigs[0].byAlarmOutNum);
            // byAlarmOutNum sets the array length, so a device reporting 0 outputs yields an empty
            // array.
            this.triggerModes = new TRIGGER_MODE_CONTROL[alarmOutputCount.intValue()];
            for (int index = 0; index < this.triggerModes.length; index++) {
                this.triggerModes[index] = new TRIGGER_MODE_CONTROL();
            }
            if (INetSDK.QueryIOControlState(loginHandle.handle, 7, this.triggerModes, alarmOutputCount, 5000)) {
                return 0;
            }
        }
        // If either call fails, the SDK's last error is returned. The config read uses a 3000
        // timeout and the state query uses 5000.
        return INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer resultCode) {
        if (callback != null) {
            callback.onTriggerModesQueried(resultCode, mLoginDevice.getId(), this.triggerModes);
        }
    }
}

/*
 * Writes trigger modes for alarm outputs to a device with a single IOControl call and returns the
 * result code plus the same array through SetTriggerModesCallback. It is the write side of
 * QueryTriggerModesTask.
 */
package alarmcontrol;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

public class SetTriggerModesTask extends BaseTask {
    private SetTriggerModesCallback callback;
    /**
     * Held by reference; the callback gets back the exact array that was passed in.
     */
    private TRIGGER_MODE_CONTROL[] triggerModes;

    public interface SetTriggerModesCallback {
        void onTriggerModesSet(int resultCode, TRIGGER_MODE_CONTROL[] triggerModes);
    }

    public SetTriggerModesTask(Device device, TRIGGER_MODE_CONTROL[] triggerModes, SetTriggerModesCallback callback) {
        this.mLoginDevice = device;
        this.triggerModes = triggerModes;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        if (!INetSDK.IOControl(loginHandle.handle, 0x07, this.triggerModes)) {
            // On failure the SDK's last error is returned; 0 means success.
            return INetSDK.GetLastError();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer resultCode) {
        if (callback != null) {
            callback.onTriggerModesSet(resultCode, this.triggerModes);
        }
    }
}

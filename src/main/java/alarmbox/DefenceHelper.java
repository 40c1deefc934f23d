/*
 * Queries the horn's mute scheme with a one-shot task and hands the SDK result and the scheme to a
 * callback.
 */
package alarmbox;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/** Reads which sound the alarm box's horn plays (its mute scheme) from the device. */
public class DefenceHelper extends BaseTask {
    public interface Callback {
        void onSoundOptionsQueried(int result, int muteScheme);
    }

    private final Callback callback;
    private final int[] muteScheme = new int[1];

    public DefenceHelper(Device device, Callback callback) {
        this.mLoginDevice = device;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        // Answers 0 when GetConfig succeeds and otherwise INetSDK.GetLastError(); the query uses
        // channel -1, not a channel number.
        return INetSDK.GetConfig(handle.handle, AlarmBoxConfigs.SOUND_OPTIONS, -1, muteScheme, AlarmBoxConfigs.TIMEOUT, null)
                ? 0 : INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            // muteScheme[0] is passed even when result is not 0, so callers must check result
            // first; after a failed read it is still 0.
            callback.onSoundOptionsQueried(result, muteScheme[0]);
        }
    }
}

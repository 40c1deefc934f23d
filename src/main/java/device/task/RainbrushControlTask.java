/*
 * Sends one rain brush control command for a channel to a device through the network SDK and
 * reports the outcome, tagged with the command, to a listener. The command code picks the
 * parameter structure doTask builds: 429 carries channel and interval, 430 and 428 carry only the
 * channel, and any other code returns without contacting the device. The result is 0 when the SDK
 * accepts the command and the SDK's last error code otherwise.
 */
package device.task;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CTRL_RAINBRUSH_MOVECONTINUOUSLY;
import com.company.NetSDK.NET_CTRL_RAINBRUSH_MOVEONCE;
import com.company.NetSDK.NET_CTRL_RAINBRUSH_STOPMOVE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

public class RainbrushControlTask extends BaseTask {

    private RainbrushListener listener;
    private int command;
    private int channel;
    /**
     * Holds the keepSeconds constructor argument and is only sent with command 429.
     */
    private int interval;

    public RainbrushControlTask(Device device, int command, RainbrushListener listener, int channel, int keepSeconds) {
        mLoginDevice = device;
        this.command = command;
        this.listener = listener;
        this.channel = channel;
        this.interval = keepSeconds;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        int ret;

        Object inBuffer = null;
        if (command == 429) {
            NET_CTRL_RAINBRUSH_MOVECONTINUOUSLY param = new NET_CTRL_RAINBRUSH_MOVECONTINUOUSLY();

            param.nChannel = channel;
            param.nInterval = interval;

            inBuffer = param;
        } else if (command == 430) {
            NET_CTRL_RAINBRUSH_STOPMOVE param = new NET_CTRL_RAINBRUSH_STOPMOVE();

            param.nChannel = channel;

            inBuffer = param;
        } else if (command == 428) {
            NET_CTRL_RAINBRUSH_MOVEONCE param = new NET_CTRL_RAINBRUSH_MOVEONCE();

            param.nChannel = channel;

            inBuffer = param;
        } else {
            // An unrecognised command sends nothing and returns whatever GetLastError currently
            // holds, not a code of its own.
            ret = INetSDK.GetLastError();
            return ret;
        }

        boolean bRet = INetSDK.ControlDevice(handle.handle,
                command, inBuffer, 5000);
        if (bRet) {
            ret = 0;
        } else {
            ret = INetSDK.GetLastError();
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onControlResult(command, result);
        }
    }

    public interface RainbrushListener {
        void onControlResult(int type, int result);
    }
}

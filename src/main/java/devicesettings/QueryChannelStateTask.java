/*
 * Classifies one channel as state 0, 1 or 2 from the device's video-input counts, read with
 * INetSDK.QueryDevState. doTask sets the state field and onPostExecute sends it with the result
 * code.
 */
package devicesettings;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEV_CHN_COUNT_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

public class QueryChannelStateTask extends BaseTask {
    public interface ChannelStateCallback {
        void onChannelStateResult(int result, int state);
    }

    private ChannelStateCallback callback;
    /**
     * Stays 0 when no rule below applies or when the query fails.
     */
    int state = 0;
    int channel;

    public QueryChannelStateTask(Device pDevice, int channel, ChannelStateCallback callback) {
        this.mLoginDevice = pDevice;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle pHandle, String... params) {
        int ret = 0;

        NET_DEV_CHN_COUNT_INFO info = new NET_DEV_CHN_COUNT_INFO();

        if (INetSDK.QueryDevState(pHandle.handle,
                82, info, 5000)) {
            // Totals from 1 to 3 give state 2 for any channel. With a total of at least 4,
            // channels from 0 up to below nMaxLocal give 1 and channels at or above it give 2.
            // Example: total 8 and nMaxLocal 4 give 1 for channel 3 and 2 for channel 5, while
            // channel -1 keeps 0; a total of 0 also keeps 0.
            if (info.stuVideoIn.nMaxTotal < 4 && info.stuVideoIn.nMaxTotal > 0) {
                state = 2;
                return 0;
            }

            if (info.stuVideoIn.nMaxTotal >= 4) {
                if (channel < info.stuVideoIn.nMaxLocal && channel >= 0) {
                    state = 1;
                } else if (channel >= info.stuVideoIn.nMaxLocal) {
                    state = 2;
                }
            }

            return 0;
        }

        // A failed query returns the SDK error code and leaves state at 0.
        return INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer ret) {
        if (callback != null) {
            callback.onChannelStateResult(ret, state);
        }
    }

}

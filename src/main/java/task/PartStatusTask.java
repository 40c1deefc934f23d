package task;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_GET_WIRELESS_DEVICE_STATE;
import com.company.NetSDK.NET_WIRELESS_DEVICE_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the states of an alarm box's wireless parts (online, power, serial) from the device, up
 * to 40 as the device repository's wireless part query does (QueryDevState 0x1579). The listener
 * gets 0 or the login or SDK error, the number of parts, and the parts (null when the query fails).
 */
public class PartStatusTask extends BaseTask {
    public interface Listener {
        void onPartStatusResult(int result, int count, List<NET_WIRELESS_DEVICE_INFO> parts);
    }

    private static final int MAX_PARTS = 40;
    private final Listener listener;
    private List<NET_WIRELESS_DEVICE_INFO> parts;

    public PartStatusTask(Device device, Listener listener) {
        this.mLoginDevice = device;
        this.listener = listener;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        NET_GET_WIRELESS_DEVICE_STATE state = new NET_GET_WIRELESS_DEVICE_STATE(MAX_PARTS);
        state.nStartIndex = 0;
        state.nQueryNum = MAX_PARTS;
        if (!INetSDK.QueryDevState(handle.handle, 0x1579, state, 10000)) {
            return INetSDK.GetLastError();
        }
        parts = new ArrayList<>();
        for (int i = 0; i < Math.min(state.nRetQueryNum, MAX_PARTS); i++) {
            parts.add(state.pstuDeviceInfo[i]);
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onPartStatusResult(result, parts == null ? 0 : parts.size(), parts);
        }
    }
}

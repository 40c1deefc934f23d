/*
 * View contract that receives a list of app logs or a list of device logs, plus one parameterless
 * failure callback.
 */
package ability;

import com.mm.android.mobilecommon.entity.device.DeviceAppLogInfo;
import com.mm.android.mobilecommon.entity.device.DeviceLogInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DeviceLogView extends IBaseView {
    void showAppLogs(List<DeviceAppLogInfo> logs);

    void onFail();

    void showDeviceLogs(List<DeviceLogInfo> logs);
}

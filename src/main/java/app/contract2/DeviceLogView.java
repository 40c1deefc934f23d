/*
 * View contract for logs. It has separate callbacks for DeviceLogInfo and DeviceAppLogInfo lists,
 * and a failure callback with no arguments.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.device.DeviceAppLogInfo;
import com.mm.android.mobilecommon.entity.device.DeviceLogInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DeviceLogView extends IBaseView {
    void showDeviceLogs(List<DeviceLogInfo> info);

    void showAppLogs(List<DeviceAppLogInfo> list);

    void onFail();
}

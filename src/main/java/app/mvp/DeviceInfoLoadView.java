/*
 * View contract for a load cycle: showLoading, showDeviceInfo with a DEVICE_NET_INFO_EX2 result,
 * and an onRetry callback.
 */
package app.mvp;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.IBaseView;

public interface DeviceInfoLoadView extends IBaseView {

    void showLoading();

    void showDeviceInfo(DEVICE_NET_INFO_EX2 netInfo);

    void onRetry();
}

package app.contract;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.IBaseView;

/**
 * View contract for device network settings; isEnabled is read from the view.
 */
public interface DeviceNetView extends IBaseView {

    boolean isEnabled();

    void showLoading();

    void showSaving();

    void showNetInfo(DEVICE_NET_INFO_EX2 netInfo);

    void setPort(int port);

    void setDeviceName(String deviceName);
}

/*
 * View contract for device details: progress and connected states, credentials, device name, port
 * and channel number.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface DeviceInfoView extends IBaseView {

    void showProgress();

    void showConnected();

    void showCredentials(String name, String pwd);

    void showDeviceName(String deviceName);
    void setPort(int port);
    void setChannel(int channel);
}

/*
 * View contract that shows an address, a port and a DEVICE_NET_INFO_EX2, shows and hides progress,
 * and reports a connection state through isConnected.
 */
package app.mvp;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.IBaseView;

public interface DeviceInfoView2 extends IBaseView {

    void showAddress(String ipAddress);

    void setPort(int port);

    void showProgress();

    void showNetInfo(DEVICE_NET_INFO_EX2 netInfo);

    void hideProgress();

    boolean isConnected();
}

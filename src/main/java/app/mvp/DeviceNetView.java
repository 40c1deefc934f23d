/*
 * View contract that displays a username, a password, a serial and a DEVICE_NET_INFO_EX2, and
 * closes a dialog through hideDialog.
 */
package app.mvp;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.IBaseView;

public interface DeviceNetView extends IBaseView {

    void showUsername(String username);

    void showPassword(String password);

    void showSerial(String sErial);

    void showDeviceNetInfo(DEVICE_NET_INFO_EX2 netInfo);

    void hideDialog();
}

package ability;

import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * View contract for a Wi-Fi screen. It shows the scanned WifiInfo list, the current connection,
 * credentials, and a password prompt with a name, a type flag and an int security code. It also
 * shows an int error and drives the switch, the connect button and the scanning indicator.
 */
public interface WifiView extends IBaseView {
    void showWifiError(int error);

    void setWifiSwitch(boolean wifiSwitch);

    void setConnectButton(boolean connect);

    void showWifiList(List<WifiInfo> wifiInfo);

    void hideWifiScanning();

    void showWifiScanning();

    void showCurWifi(CurWifiInfo curWifi);

    void setWifiEnabledState(boolean wifiEnabled);

    void showWifiCredentials(String ssid, String pwd);

    void showWifiPassword(String wifiName,boolean wifiType,int wifiSecure);
}

/*
 * View contract for a Wi-Fi screen. It covers the switch, the current network, and a list that can
 * be cleared, shown or hidden. Signal level, SSID and password, a detail line, and flags for
 * connectability and connecting complete it.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface WifiView extends IBaseView {
    void setWifiSwitch(boolean enabled);

    void showCurrentWifi(CurWifiInfo wifiInfo);

    void clearWifiList();

    void showWifiList(List<WifiInfo> wifiList);

    void setWifiLevel(int level);

    void hideWifiList();

    void showCredentials(String ssid, String password);

    void showWifiDetail(String name, boolean connected, int signal);

    void setConnectable(boolean canConnect);

    void setConnecting(boolean isConnecting);
}

package ability;

import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract that reads the entered password, sets one, and shows either the current Wi-Fi or
 * an SSID with its password.
 */
public interface WifiPasswordView extends IBaseView {
    String getPwd();

    void showCurWifi(CurWifiInfo curWifi);

    void setPassword(String password);

    void showWifiCredentials(String ssid, String password);
}

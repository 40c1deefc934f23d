/*
 * View contract that shows current Wi-Fi info, a password error, and a device id with a channel.
 * It returns a password string through getPwd.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface WifiPasswordView extends IBaseView {
    void showWifiInfo(CurWifiInfo curWifiInfo);

    void showPasswordError(String msg);

    void showAccount(String deviceId, String channel);

    String getPwd();
}

package app.mvp;

import com.mm.android.care.common.entity.wifi.WifiInfo;
import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * WiFi Presenter 接口。
 */
public interface WifiPresenter extends IBasePresenter {
    /**
     * 清理操作
     */
    void clear();

    /**
     * 设置wifi
     *
     * @param wifiInfo wifi信息
     * @param ssid     ssid
     */
    void connectWifi(WifiInfo wifiInfo, String ssid);

    /**
     * Sets the password on its own, because connectWifi takes no password parameter.
     */
    void setWifiPassword(String wifiPassword);

}

package app.contract;

import com.mm.android.care.common.entity.wifi.WifiInfo;
import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * Presenter for choosing an SSID, connecting with a password and clearing the selection.
 */
public interface WifiSelectPresenter extends IBasePresenter {

    /**
     * 选择SSID
     * @param ssid SSID
     */
    void selectSsid(String ssid);

    /**
     * 连接到WIFI
     * @param wifiInfo WIFI Info
     * @param pwd 密码
     */
    void connect(WifiInfo wifiInfo, String pwd);

    /**
     * 清理
     */
    void clear();
}

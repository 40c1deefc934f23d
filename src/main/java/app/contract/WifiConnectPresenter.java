package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * Presenter for Wi-Fi connect, disconnect and close. connectWifi takes the SSID and flags for
 * password and hidden network.
 */
public interface WifiConnectPresenter extends IBasePresenter {

    /**
     * 关闭
     */
    void close();

    /**
     * 断开连接
     */
    void disconnect();

    /**
     *
     * @param key wifi的ssid
     * @param isPwd 是否需要密码
     * @param hide 是否隐藏
     */
    void connectWifi(String key, boolean isPwd, boolean hide);

}

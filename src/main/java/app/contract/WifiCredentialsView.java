package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * The view supplies the SSID, password and security type, each as a string.
 */
public interface WifiCredentialsView extends IBaseView {

    /**
     * 获取WifiSSID
     * @return WifiSSID
     */
    String readSsid();

    /**
     * 获取WIFI密码
     * @return WIFI密码
     */
    String readPassword();

    /**
     * 获取安全类型
     * @return 安全类型
     */
    String readSecurityType();

    /**
     * 清除WIFI证书
     */
    void clearCredentials();
}

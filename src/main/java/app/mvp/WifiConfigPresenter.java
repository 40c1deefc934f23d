package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * Wi-Fi 配置 Presenter 接口。
 */
public interface WifiConfigPresenter extends IBasePresenter {
    /** 配置 Wi-Fi */
    void configWifi(String ssid, String password, String encryption);

    /** 连接 Wi-Fi */
    void connect();
}

/*
 * Declares a view that shows or hides NetSDK DEVICE_NET_INFO_EX2 network info, along with its SSID
 * and MAC values.
 */
package app.mvp;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.IBaseView;

/**
 * 网络信息视图接口。
 */
public interface NetInfoEditView extends IBaseView {
    /** 显示网络信息 */
    void showNetInfo(DEVICE_NET_INFO_EX2 netInfo);

    /** 隐藏网络信息 */
    void hideNetInfo();

    /**
     * Receives the SSID as a ready string for display.
     */
    void showSsid(String ssid);

    /** 显示 MAC 地址 */
    void showMac(String mac);
}

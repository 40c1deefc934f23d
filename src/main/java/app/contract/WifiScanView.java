/*
 * Declares the Wi-Fi scan view's states: no networks found, Wi-Fi not supported, and stopping the
 * refresh indicator.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface WifiScanView extends IBaseView {

    /**
     * 显示没有Wifi的信息
     */
    void showWifiEmpty();

    /**
     *显示wifi不支持的信息
     */
    void showWifiNotSupported();

    /**
     * 隐藏refresh
     */
    void hideRefreshing();
}

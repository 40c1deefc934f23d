/*
 * Declares a view for Wi-Fi state: no Wi-Fi, permission denied, connection success, and an enabled
 * flag set by the presenter.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface WifiStateView extends IBaseView {

    /**
     * 显示没有wifi
     */
    void showNoWifi();

    /**
     * 没有权限
     */
    void showPermissionDenied();

    /**
     * 成功连接
     */
    void showConnectSuccess();

    /**
     * 设置wifi可用
     * @param enabled wifi是否可用
     */
    void setWifiEnabled(boolean enabled);
}

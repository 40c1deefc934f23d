/*
 * Declares a presenter that can be started and stopped, and that exposes the current
 * NET_WLAN_ACCESSPOINT_INFO access point record and a WlanInfo for the Wi-Fi.
 */
package app.contract;

import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.mvp.IBasePresenter;

public interface AccessPointPresenter extends IBasePresenter {

    /**
     * 开始
     */
    public void start();

    /**
     * 停止
     */
    void stop();

    /**
     * 获取接入点信息
     * @return
     */
    NET_WLAN_ACCESSPOINT_INFO getAccessPointInfo();

    /**
     * 获取wlan信息
     * @return
     */
    WlanInfo getWifiInfo();

}

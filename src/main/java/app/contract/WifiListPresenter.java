package app.contract;

import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.mvp.IBasePresenter;

import java.util.List;

/**
 * Presenter for the Wi-Fi list. getWifi returns nothing, unlike getWifiList. selectWifi picks an
 * entry by index.
 */
public interface WifiListPresenter extends IBasePresenter {

    /**
     * 获取wifi列表
     * @return wifi列表
     */
    List<WlanInfo> getWifiList();

    /**
     * 获取wifi
     */
    void getWifi();

    /**
     * 获取wifi访问点
     * @return wifi访问点
     */
    NET_OUT_WLAN_ACCESSPOINT getAccessPoint();

    /**
     * wifi连接
     */
    void connectAccessPoint();

    /**
     * 是否wifi可用
     * @return wifi可用
     */
    boolean isWifiEnabled();

    /**
     * 选择wifi
     * @param i wifi序号
     */
    void selectWifi(int i);

}

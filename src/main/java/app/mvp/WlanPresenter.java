package app.mvp;

import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.mvp.IBasePresenter;

import java.util.List;

/**
 * WLAN Presenter 接口。
 */
public interface WlanPresenter extends IBasePresenter {
    /** 开始 WLAN 扫描 */
    void startWlanScan();

    /** 停止 WLAN 扫描 */
    void stopWlanScan();

    /** 选择 WLAN */
    void selectWlan(int index);

    /** 获取 WLAN 列表 */
    List<WlanInfo> getWlanList();

    /** 判断是否可用 */
    boolean isWlanEnabled();

    /** 获取 AP */
    NET_OUT_WLAN_ACCESSPOINT getAccessPoint();
}

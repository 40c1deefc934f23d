/*
 * Declares a presenter with start and stop calls that exposes a NetSDK access point structure and
 * an app-level WlanInfo.
 */
package app.mvp;

import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * WLAN 信息 Presenter 接口。
 */
public interface WlanInfoPresenter extends IBasePresenter {
    /** 开始操作 */
    void start();

    /** 停止操作 */
    void stop();

    NET_WLAN_ACCESSPOINT_INFO getAccessPointInfo();

    WlanInfo getWlanInfo();
}

package app.mvp;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.IBaseView;

/**
 * 网络信息视图接口。
 */
public interface NetInfoView extends IBaseView {
    /** 显示网络信息 */
    void showNetInfo(DEVICE_NET_INFO_EX2 netInfo);

    /** 显示网络检查中 */
    void showNetChecking();

    /** 显示 IP 地址 */
    void showIp(String ip);

    /** 显示端口 */
    void showPort(int port);

    /** 隐藏网络检查中 */
    void hideNetChecking();

    /** 显示 MAC 地址 */
    void showMac(String mac);
}

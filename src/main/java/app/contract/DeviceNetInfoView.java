package app.contract;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.IBaseView;

/**
 * 网络信息界面
 *
 */
public interface DeviceNetInfoView extends IBaseView {

    /**
     * 展示子网
     * @param subnet ip地址
     */
    void showSubnet(String subnet);

    /**
     * 展示域名解析服务器
     * @param dns ip地址
     */
    void showDns(String dns);

    /**
     * 展示网络信息
     * @param netInfo 网络信息
     */
    void showNetInfoDetail(DEVICE_NET_INFO_EX2 netInfo);

    /**
     * 清理网络信息
     */
    void clearFields();
}

package app.contract;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.IBaseView;

/**
 * View contract for device network settings. The port is an int, while the address and gateway are
 * strings. isEnabled is read from the view.
 */
public interface DeviceNetView extends IBaseView {

    /**
     * 显示IP地址
     * @param address IP地址
     */
    void showIpAddress(String address);

    /**
     * 显示端口
     * @param port 端口
     */
    void showPort(int port);

    /**
     * 显示网关
     * @param gateway 网关
     */
    void showGateway(String gateway);

    /**
     * 显示网络错误
     */
    void showNetworkError();

    /**
     * 显示网络信息
     * @param infoEx2 网络信息
     */
    void showNetInfo(DEVICE_NET_INFO_EX2 infoEx2);

    /**
     * 清理网络信息
     */
    void clearNetInfo();

    boolean isEnabled();

    void showLoading();

    void showSaving();

    void setPort(int port);

    void setDeviceName(String deviceName);
}

package app.mvp;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.IBaseView;

/**
 * 网络信息检查视图接口。
 */
public interface NetInfoCheckView extends IBaseView {

    /**
     * 显示网络信息。
     *
     * @param netInfo 网络配置信息
     */
    void showNetInfo(DEVICE_NET_INFO_EX2 netInfo);

    /**
     * 关闭网络信息。
     */
    void dismissNetInfo();

    /**
     * 判断网络信息是否有效。
     */
    boolean isNetInfoValid();

    /**
     * 刷新网络信息显示。
     */
    void refreshNetInfo();
}

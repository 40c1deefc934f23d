/*
 * Declares a view that shows a DEVICE_NET_INFO_EX2 network record, reports a failed connection,
 * and hides its dialog.
 */
package app.contract;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.IBaseView;

public interface NetworkDetailView extends IBaseView {

    /**
     * 展示网络细节
     * @param infoEx2 网络信息
     */
    void showNetworkDetail(DEVICE_NET_INFO_EX2 infoEx2);

    /**
     * 展示连接失败
     */
    void showConnectFailed();

    /**
     * 隐藏对话框
     */
    void hideDialog();
}

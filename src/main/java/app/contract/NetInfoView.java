/*
 * View contract to clear, show or refresh a DEVICE_NET_INFO_EX2 record and report whether the
 * shown data is valid.
 */
package app.contract;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.IBaseView;

public interface NetInfoView extends IBaseView {

    void clearNetInfo();

    void showNetInfo(DEVICE_NET_INFO_EX2 netInfo);

    boolean isNetInfoValid();

    void refreshNetInfo();
}

/*
 * View contract that shows a loading state and a DEVICE_NET_INFO_EX2 record, and fills serial,
 * user and address fields.
 */
package app.contract;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.IBaseView;

public interface DeviceEditView extends IBaseView {

    void showLoading();

    void showNetInfo(DEVICE_NET_INFO_EX2 netInfo);

    void setSerial(String serial);

    void setUser(String user);

    void setAddress(String address);
}

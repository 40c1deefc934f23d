/*
 * View contract that receives the available devices, typed as the nested data-list entries of the
 * available-devices response bean.
 */
package app.contract;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesResp;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

public interface AvailableDevicesView extends IBaseView {

    void showAvailableDevices(List<ArcGetAvailableDevicesResp.DataBean.DataListBean> arcAvailDevicesList);
}

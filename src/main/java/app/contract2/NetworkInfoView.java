/*
 * View contract with one callback that receives a DeviceNetworkInfo object to display.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.DeviceNetworkInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface NetworkInfoView extends IBaseView {
    void showNetworkInfo(DeviceNetworkInfo networkInfo);
}

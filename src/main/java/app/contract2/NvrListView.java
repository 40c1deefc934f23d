/*
 * View contract with an empty state and a callback that takes two Lists of DeviceNvrInfoBean. Both
 * lists share one element type, so the compiler does not check their order.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.DeviceNvrInfoBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface NvrListView extends IBaseView {
    void showNvrEmpty();

    void showNvrLists(List<DeviceNvrInfoBean> deviceIpChannelInfos, List<DeviceNvrInfoBean> deviceNvrInfoBeans);
}

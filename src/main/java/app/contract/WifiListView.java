/*
 * Declares a view that receives the list of WifiInfo entries to display.
 */
package app.contract;

import com.mm.android.care.common.entity.wifi.WifiInfo;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

public interface WifiListView extends IBaseView {

    /**
     * 展现wifi列表
     * @param wifiInfoList
     */
    void showWifiList(List<WifiInfo> wifiInfoList);
}

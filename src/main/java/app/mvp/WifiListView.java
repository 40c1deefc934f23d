package app.mvp;

import com.mm.android.care.common.entity.wifi.WifiInfo;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

/**
 * WiFi 列表视图接口。
 */
public interface WifiListView extends IBaseView {
    /** 显示Wi-Fi列表 */
    void showWifiList(List<WifiInfo> wifiList);
}

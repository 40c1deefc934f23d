package ability;

import android.content.Context;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract for device Wi-Fi. It turns Wi-Fi on or off, scans with a Context, and selects
 * and connects to a WifiInfo. It returns the current Wi-Fi, the selected entry and the device, and
 * saveWifiInfo stores a CurWifiInfo.
 */
public interface WifiPresenter extends IBasePresenter {
    void setWifiEnabled(boolean enable);

    void connectWifi();

    CurWifiInfo getCurWifi();

    void selectWifi(WifiInfo info);

    void scanWifi(Context ctx);

    DeviceEntity getWifiDevice();

    WifiInfo getWifiInfo();

    void saveWifiInfo(CurWifiInfo pwdInfo);
}

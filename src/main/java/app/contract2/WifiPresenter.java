/*
 * Presenter contract for device Wi-Fi: toggling, scanning, saving a WifiInfo, and connecting with
 * an Android Context. It gets and sets the current CurWifiInfo and exposes the cloud DeviceEntity.
 */
package app.contract2;

import android.content.Context;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface WifiPresenter extends IBasePresenter {
    void setWifiEnabled(boolean enabled);

    void scanWifi();

    void saveWifi(WifiInfo wifiInfo);

    void connectWifi(Context context);

    WifiInfo getWifiInfo();

    CurWifiInfo getCurrentWifi();

    /**
     * Replaces the current connection info returned by getCurrentWifi.
     */
    void setCurrentWifi(CurWifiInfo curWifiInfo);

    DeviceEntity getEntity();
}

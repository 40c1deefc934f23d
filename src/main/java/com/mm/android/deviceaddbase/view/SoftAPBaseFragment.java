/*
 * Base for MVP fragments that bind the process network to Wi-Fi during creation when the connected
 * SSID contains the serial number of the device being added. Subclasses also inherit
 * getConnectedSsid for their own checks.
 */
package com.mm.android.deviceaddbase.view;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Bundle;

import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.NetworkUtils;

import app.devicehelper.WifiHelper;

import app.session.DeviceRepository;

public abstract class SoftAPBaseFragment<T extends IBasePresenter> extends BaseMvpFragment<T> {


    /**
     * Returns null unless Wi-Fi is reported connected and connection info is available; otherwise
     * it returns the SSID exactly as WifiInfo reports it, which may include quotes.
     */
    public String getConnectedSsid(Context context) {
        boolean isWifiUsed = NetworkUtils.isWifiConnected(context);
        WifiInfo wifi = WifiHelper.getConnectionInfo2();
        if (wifi != null && isWifiUsed) {
            LogHelper.d("blue", "softapbase 当前热点：" + wifi.getSSID(), null);
            return wifi.getSSID();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            String ssid = getConnectedSsid(getActivity());
            String sn = DeviceRepository.getAddDeviceInfo().getSn();
            LogHelper.d("blue", "softapbase current ssid = " + ssid + ", ssid = " + sn, null);
            // A substring test tolerates quotes around the SSID. Binding is skipped when either
            // value is null or the fragment has no activity yet.
            if (ssid != null && sn != null && ssid.contains(sn)) {
                LogHelper.d("blue", "softapbase bindnetwork", null);
                WifiHelper.bindProcessToWifi(getActivity());
            }
        }
    }
}

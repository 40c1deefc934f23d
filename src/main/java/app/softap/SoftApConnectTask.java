/*
 * Logs in to a device over its hotspot on a worker thread and reads the Wi-Fi networks it sees. It
 * hands them to the listener on the main thread as WlanInfo rows. The login handle is never logged
 * out here and goes to the listener with the result. The listener can then pass it to
 * SoftApWlanConfigTask as loginHandle, which skips a second login.
 */
package app.softap;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_WLAN_ACCESSPOINT;
import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.care.common.entity.WlanInfo;

import java.util.ArrayList;
import java.util.List;

import app.wifi.SetDeviceWifiConfigApi;
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule;

/**
 * Logs in to a device over its hotspot and reads the Wi-Fi networks it sees as a WLAN list.
 */
public class SoftApConnectTask extends AsyncTask<String, Integer, Integer> {
    /** QueryDevInfo type of the access point search. */
    private static final int QUERY_WLAN_ACCESSPOINT = 25;
    /**
     * Twenty seconds in milliseconds, the wait passed to QueryDevInfo.
     */
    private static final int WAIT_TIME = 20 * 1000;

    public interface SoftApListener {
        /** code 0: list holds the networks; else the SDK's error. */
        void onSupportResult(int code, List<WlanInfo> list, long handle);
    }

    private final SoftApListener listener;
    private final String ip;
    private final String userName;
    private final String password;
    /**
     * True reads the list through QueryDevInfo, and false through NetSdkApiModule's access point
     * request.
     */
    private final boolean support;
    private final List<WlanInfo> wlanList = new ArrayList<>();
    /**
     * Written in doInBackground and read in onPostExecute; it is 0 when login failed.
     */
    private long handle;

    public SoftApConnectTask(SoftApListener listener, String ip, String userName, String password, boolean support) {
        this.listener = listener;
        this.ip = ip;
        this.userName = userName;
        this.password = password;
        this.support = support;
    }

    /** The device's auth mode and encryption algorithm as the one encryption number of the server. */
    public static int convertEncryptMode(int authMode, int encrAlgr) {
        return SetDeviceWifiConfigApi.INSTANCE.mapEncryption(authMode, encrAlgr);
    }

    @Override
    protected Integer doInBackground(String... params) {
        handle = SoftApWlanConfigTask.login(ip, userName, password);
        if (handle == 0) {
            // On login failure the listener gets the SDK error, an empty list and handle 0.
            return INetSDK.GetLastError();
        }
        NET_OUT_WLAN_ACCESSPOINT out;
        if (support) {
            out = new NET_OUT_WLAN_ACCESSPOINT();
            if (!INetSDK.QueryDevInfo(handle, QUERY_WLAN_ACCESSPOINT, new NET_IN_WLAN_ACCESSPOINT(), out, null, WAIT_TIME)) {
                return INetSDK.GetLastError();
            }
        } else {
            out = NetSdkApiModule.INSTANCE.getWifiAccessPoints(handle).getData();
            if (out == null) {
                return INetSDK.GetLastError();
            }
        }
        // Only the first nCount entries of stuInfo are read.
        for (int i = 0; i < out.nCount; i++) {
            NET_WLAN_ACCESSPOINT_INFO apInfo = out.stuInfo[i];
            // szSSID is a fixed-size byte buffer padded with zeros. trim removes those trailing
            // NUL characters as well as spaces, and a name left empty is skipped.
            String ssid = new String(apInfo.szSSID).trim();
            if (TextUtils.isEmpty(ssid)) {
                continue;
            }
            WlanInfo wlanInfo = new WlanInfo();
            wlanInfo.setWlanSSID(ssid);
            wlanInfo.setWlanQuality(apInfo.nStrength);
            // Both the server's single encryption number and the raw auth mode and algorithm are
            // kept, because SoftApWlanConfigTask.setWlan later sends the raw pair.
            wlanInfo.setWlanEncry(convertEncryptMode(apInfo.nAuthMode, apInfo.nEncrAlgr));
            wlanInfo.setWlanAuthMode(apInfo.nAuthMode);
            wlanInfo.setWlanEncrAlgr(apInfo.nEncrAlgr);
            wlanList.add(wlanInfo);
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        listener.onSupportResult(result, wlanList, handle);
    }
}

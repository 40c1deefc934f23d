/*
 * Runs a five-second device search on the local network and reports what it found through the
 * handler. startSearch posts searchRunnable, which ticks once a second on the handler's thread and
 * restarts the SDK search on ticks 0 and 5. The SDK calls invoke for each device it sees, and
 * invoke records that device in foundDevices. On tick 5 the map is sent as message 2 and the
 * ticking ends; stopSearch cancels pending ticks and the running search.
 */
package app.devicesetup;

import android.os.Handler;
import android.text.TextUtils;

import com.company.NetSDK.CB_fSearchDevicesCBEx;
import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE;
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.StringUtility;

import java.util.HashMap;

public class DeviceSearcher implements CB_fSearchDevicesCBEx {

    private Handler handler;
    private long searchHandle = 0;
    private int searchTick = 0;
    /**
     * Keyed by serial number, or by IP when the device reports no serial number. Nothing here
     * clears it, so entries from earlier searches stay.
     */
    private HashMap<String, DEVICE_NET_INFO_EX2> foundDevices = new HashMap<>();

    public DeviceSearcher(Handler callbackHandler){
        this.handler = callbackHandler;
    }

    public void stopSearch(){
        searchTick = 0;
        handler.removeCallbacks(searchRunnable);
        if(searchHandle != 0){
            INetSDK.StopSearchDevices(searchHandle);
            searchHandle = 0;
        }
    }

    public void startSearch(){
        LogHelper.d("blue", "startSearch", null);
        handler.post(searchRunnable);
    }

    @Override
    public void invoke(long connHandle, DEVICE_NET_INFO_EX2 extendedDeviceInfo) {
        String sn = StringUtility.byteArray2String(extendedDeviceInfo.stuDevInfo.szSerialNo);
        String ip = StringUtility.byteArray2String(extendedDeviceInfo.stuDevInfo.szIP);
        String deviceType = StringUtility.byteArray2String(extendedDeviceInfo.stuDevInfo.szDeviceType);
        String detailType = StringUtility.byteArray2String(extendedDeviceInfo.stuDevInfo.szDetailType);
        LogHelper.d("blue", "sn = " + sn
                + ",ip = " + ip
                + ",deviceType = " + deviceType
                + ",detailType = " + detailType
                + "nCombine = " + extendedDeviceInfo.stuPwdEnhance.nCombine
                , null);

        // The first sighting of a serial number is always stored. A later sighting replaces it
        // only if its IP has four dot-separated parts, such as 192.168.1.10. Devices with neither
        // a serial number nor such an IP are dropped.
        if (!TextUtils.isEmpty(sn)) {
            if (!foundDevices.containsKey(sn)) {
                foundDevices.put(sn, extendedDeviceInfo);
            } else if (!TextUtils.isEmpty(ip) && ip.split("\\.").length == 4) {
                foundDevices.put(sn, extendedDeviceInfo);
            }
        } else if (!TextUtils.isEmpty(ip) && ip.split("\\.").length == 4) {
            foundDevices.put(ip, extendedDeviceInfo);
        }
    }

    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (searchTick % 5 == 0) {
                if (searchHandle != 0) {
                    INetSDK.StopSearchDevices(searchHandle);
                    searchHandle = 0;
                }
                NET_IN_STARTSERACH_DEVICE inSearch = new NET_IN_STARTSERACH_DEVICE();
                inSearch.cbSearchDevices = DeviceSearcher.this;
                searchHandle = INetSDK.StartSearchDevicesEx(inSearch, new NET_OUT_STARTSERACH_DEVICE());
            }

            // At tick 5, a new search has just been started above before the map is sent, and that
            // handle stays open until stopSearch. The map object itself is sent, so the receiver
            // sees any later additions.
            if (searchTick == 5) {
                handler.obtainMessage(2, foundDevices).sendToTarget();
                return;
            }

            searchTick++;
            handler.postDelayed(this, 1000);
        }
    };
}

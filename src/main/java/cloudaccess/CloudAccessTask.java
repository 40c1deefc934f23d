/*
 * Turns on the cloud service of a device on the local network, off the main thread. It searches up
 * to ten seconds for the device whose MAC equals params[0], ignoring case. It then logs in at the
 * address and port that device reported, with params[1] and params[2], enables the service and
 * logs out. The listener gets 0 on success, -1 when no device matched, or the SDK's last error
 * code.
 */
package cloudaccess;

import android.os.AsyncTask;

import com.company.NetSDK.CB_fSearchDevicesCBEx;
import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE;
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE;
import com.mm.android.care.common.utils.StringUtility;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule;

/**
 * Turns the cloud access on in a device of the local network: finds it by its MAC
 * (params: mac, user name, password), logs in to it and enables its cloud service.
 */
public class CloudAccessTask extends AsyncTask<String, Integer, Integer> {
    private static final int SEARCH_SECONDS = 10;
    private static final int RESULT_NOT_FOUND = -1;

    private final boolean isStartAdd;
    private final boolean delDev;
    private final int videoStandard;
    private final CloudTaskListener listener;

    public CloudAccessTask(boolean isStartAdd, boolean delDev, int videoStandard, CloudTaskListener listener) {
        this.isStartAdd = isStartAdd;
        this.delDev = delDev;
        this.videoStandard = videoStandard;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        final String mac = params[0];
        final DEVICE_NET_INFO_EX2[] found = new DEVICE_NET_INFO_EX2[1];
        final CountDownLatch latch = new CountDownLatch(1);
        NET_IN_STARTSERACH_DEVICE inSearch = new NET_IN_STARTSERACH_DEVICE();
        inSearch.cbSearchDevices = new CB_fSearchDevicesCBEx() {
            @Override
            public void invoke(long searchHandle, DEVICE_NET_INFO_EX2 info) {
                // Replies arrive through the SDK's callback, possibly on another thread. found[0]
                // is set before countDown, so it is visible once await returns. A later reply with
                // the same MAC may still replace it until the search stops.
                if (mac != null && mac.equalsIgnoreCase(StringUtility.byteArray2String(info.stuDevInfo.szMac))) {
                    found[0] = info;
                    latch.countDown();
                }
            }
        };
        long searchHandle = INetSDK.StartSearchDevicesEx(inSearch, new NET_OUT_STARTSERACH_DEVICE());
        try {
            // Waits for the first match or at most SEARCH_SECONDS; its return flag goes unused
            // because found[0] decides the outcome. An interrupt restores the thread's flag and is
            // then handled like a timeout.
            latch.await(SEARCH_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (searchHandle != 0) {
            INetSDK.StopSearchDevices(searchHandle);
        }
        if (found[0] == null) {
            return RESULT_NOT_FOUND;
        }
        String ip = StringUtility.byteArray2String(found[0].stuDevInfo.szIP);
        long handle = INetSDK.LoginEx2(ip, found[0].stuDevInfo.nPort, params[1], params[2], 0, null, new NET_DEVICEINFO_Ex(), 0);
        // Login returns 0 on failure, so the SDK's last error code becomes the result.
        if (handle == 0) {
            return INetSDK.GetLastError();
        }
        boolean enabled = NetSdkApiModule.INSTANCE.setPaasEnabled(handle,
                true, StringUtility.byteArray2String(found[0].stuDevInfo.szDeviceType)).getSuccess();
        // The error code is read before Logout, so that call cannot replace it.
        int result = enabled ? 0 : INetSDK.GetLastError();
        INetSDK.Logout(handle);
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        listener.onCloudAccessResult(result);
    }
}

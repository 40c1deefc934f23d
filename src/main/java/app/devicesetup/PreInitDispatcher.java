/*
 * Searches the local network for the device being added and reports whether it is initialised.
 * startPreInit creates a worker thread and posts searchRunnable. That runnable restarts the SDK
 * search every 1.5 seconds, passing the phone's Wi-Fi IP as the local address, for up to 40 rounds
 * before sending message 2. The SDK calls invoke for each device found, and the first whose serial
 * number matches the stored one ends the search with message 3 or message 1. The runnable and
 * stopPreInit hold the object's lock; finished stops both the runnable and later callbacks, while
 * initNeeded stops only the runnable.
 */
package app.devicesetup;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import app.devicehelper.WifiHelper;
import app.session.DeviceRepository;

import com.company.NetSDK.CB_fSearchDevicesCBEx;
import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE;
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.StringHelper;

import java.io.UnsupportedEncodingException;

public class PreInitDispatcher implements CB_fSearchDevicesCBEx {
    private Handler callbackHandler;
    private HandlerThread handlerThread;
    private Handler workHandler;
    private boolean initNeeded = false;
    private long searchHandle = 0;
    private DEVICE_NET_INFO_EX2 deviceInfo;
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (PreInitDispatcher.this) {
            if (finished || initNeeded) {
                return;
            }

            // With a 1.5-second delay, 40 rounds take about a minute. The 41st run sends message 2
            // and posts no further run.
            if (searchCount >= 40) {
                if (callbackHandler != null) {
                    callbackHandler.obtainMessage(2).sendToTarget();
                }
                return;
            }

            if (searchHandle != 0) {
                INetSDK.StopSearchDevices(searchHandle);
                searchHandle = 0;
            }

            LogHelper.d("blue", "StartSearchDevicesEx, tag = " + searchCount, null);
            NET_IN_STARTSERACH_DEVICE inSearch = new NET_IN_STARTSERACH_DEVICE();
            inSearch.cbSearchDevices = PreInitDispatcher.this;
            String localIp = WifiHelper.getIpAddress();
            if (!TextUtils.isEmpty(localIp)) {
                // The IP string's bytes are copied into the fixed-size field and cut to its length
                // if longer.
                byte[] byteArray = localIp.getBytes();
                System.arraycopy(byteArray, 0, inSearch.szLocalIp, 0, Math.min(byteArray.length, inSearch.szLocalIp.length));
            }
            searchHandle = INetSDK.StartSearchDevicesEx(inSearch, new NET_OUT_STARTSERACH_DEVICE());

            searchCount++;
            workHandler.postDelayed(this, 1500);
            }
        }
    };
    private int searchCount = 0;
    private boolean finished = false;

    public PreInitDispatcher(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }


    /**
     * finished, initNeeded and searchCount are reset by the next startPreInit.
     */
    public synchronized void stopPreInit(){
        LogHelper.d("blue","PreInitDispatcher clearSrc", null);
        if (workHandler!=null) {
            workHandler.removeCallbacks(searchRunnable);
            finished = true;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        if (searchHandle != 0) {
            INetSDK.StopSearchDevices(searchHandle);
            searchHandle = 0;
        }
    }

    @Override
    public void invoke(long connHandle, DEVICE_NET_INFO_EX2 extendedDeviceInfo) {
        try {
            String mac = new String(extendedDeviceInfo.stuDevInfo.szMac, "UTF-8").trim();
            String ip = new String(extendedDeviceInfo.stuDevInfo.szIP, "UTF-8").trim();
            LogHelper.d("blue","mac="+mac,null);
            LogHelper.d("blue","ip="+ip,null);
            String sn = new String(extendedDeviceInfo.stuDevInfo.szSerialNo, "UTF-8").trim();
            LogHelper.d("blue","sn = "+sn,null);
            }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            }

        if (finished) {
            return;
        }

        String deviceSn = StringHelper.byteArray2String(extendedDeviceInfo.stuDevInfo.szSerialNo);
        // The found serial number is upper-cased before the comparison, so the stored one must be
        // upper case to match. A device that does not match leaves finished false and the search
        // running.
        if (!DeviceRepository.getAddDeviceInfo().getSn().equals(deviceSn.toUpperCase())) {
            return;
        }
        finished = true;
        byte[] bInitStatus = StringHelper.getByteArray(extendedDeviceInfo.stuDevInfo.byInitStatus);
        // Only the last byte of the init status counts. A value other than 1 is sent as the object
        // of message 3 and leaves initNeeded false. A value of 1 stores the device, stops the
        // runnable through initNeeded, and sends message 1 with it. Both paths have already set
        // finished, so later callbacks are ignored.
        if (bInitStatus[bInitStatus.length - 1] != 1) {
            LogHelper.d("blue", "PreInitDispatcher not init", null);
            Message msg =callbackHandler.obtainMessage(3, bInitStatus[bInitStatus.length - 1]);
            callbackHandler.sendMessage(msg);
            return;
        }
        deviceInfo=extendedDeviceInfo;
        initNeeded = true;
        LogHelper.d("blue", "PreInitDispatcher need init", null);
        callbackHandler.obtainMessage(1, deviceInfo).sendToTarget();
    }

    public void startPreInit(){
        LogHelper.d("blue","PreInitDispatcher handleEverInit",null);
        // A running search is stopped first, so its thread and SDK handle are released before new
        // ones are made.
        if (handlerThread != null) {
            stopPreInit();
        }
        finished = false;
        initNeeded = false;
        searchCount = 0;
        handlerThread = new HandlerThread("init_thread");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
        workHandler.post(searchRunnable);
    }

}

/*
 * Runs a timed search for devices on the local network through INetSDK and sends the results to
 * Flutter. startSearch calls init, which clears old results, ends any earlier search and creates a
 * main-thread handler and a background HandlerThread. searchRunnable then ticks once a second on
 * that thread. It starts the SDK search on tick 0, restarts it on tick 5 and finishes on tick 10
 * with a final list and stopSearch. The SDK calls invoke for each reported device; invoke stores
 * the report under resultLock and sends a non-final snapshot. handleLock guards the SDK handle
 * between the search thread and callers of stopSearch.
 */
package com.zalletia.event;

import logging.AppLogger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.company.NetSDK.CB_fSearchDevicesCBEx;
import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE;
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE;
import com.zalletia.frame.beans.SearchDeviceInfo;
import com.idlefish.flutterboost.FlutterBoost;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.StringUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalSearchDeviceManager implements CB_fSearchDevicesCBEx {
    private Handler uiHandler;
    private Handler mThreadHandler;
    private HandlerThread mHandlerThread;
    /**
     * Set true by stopSearch and reset by startSearch; both the runnable and invoke check it so
     * that late ticks and callbacks are dropped after a stop.
     */
    private boolean isFinish = false;
    private long mSearchHandle = 0;
    /**
     * Counts one-second ticks from 0: ticks 0 and 5 start an SDK search, and tick 10 ends the
     * session.
     */
    private int tag = 0;
    /**
     * Keyed by serial number, or by IP when the serial is empty; each list holds every report
     * received for that key.
     */
    private final HashMap<String, List<DEVICE_NET_INFO_EX2>> result = new HashMap<>();
    private final Object resultLock = new Object();
    private final Object handleLock = new Object();
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinish) {
                return;
            }
            // Ticks 0 through 9 each wait 1000 ms, so this branch is reached about 10 s after the
            // start and sends the list with searchEnd true before stopping.
            if (tag == 10) {
                //搜索时间大于10s结束搜索
                AppLogger.log("LocalSearchDeviceManager","stopSearch for 10s");
                sendDeviceList(true);
                stopSearch();
                return;
            }
            // The old handle is stopped before a new one is opened, so only one SDK search is
            // active at a time.
            if (tag % 5 == 0) {
                //5s重搜
                synchronized (handleLock) {
                    // Checked again inside the lock so that a search is not reopened after a
                    // concurrent stopSearch has already closed the handle.
                    if (isFinish) {
                        return;
                    }
                    if (mSearchHandle != 0) {
                        INetSDK.StopSearchDevices(mSearchHandle);
                        mSearchHandle = 0;
                    }
                    AppLogger.log("LocalSearchDeviceManager","search again for tag::"+tag);
                    NET_IN_STARTSERACH_DEVICE mstInDevice = new NET_IN_STARTSERACH_DEVICE();
                    mstInDevice.cbSearchDevices = LocalSearchDeviceManager.this;
                    NET_OUT_STARTSERACH_DEVICE mstOutDevice = new NET_OUT_STARTSERACH_DEVICE();
                    mSearchHandle = INetSDK.StartSearchDevicesEx(mstInDevice, mstOutDevice);
                }
            }
            tag++;
            // The runnable reschedules itself; stopSearch cancels the loop through
            // removeCallbacks.
            mThreadHandler.postDelayed(this, 1000);
        }
    };

    LocalSearchDeviceManager() {
    }

    public static LocalSearchDeviceManager getInstance() {
        return SInstanceHolder.sInstance;
    }

    /**
     * The holder class is initialized on the first call to getInstance, and the JVM's class
     * initialization creates exactly one instance.
     */
    private static final class SInstanceHolder {
        static final LocalSearchDeviceManager sInstance = new LocalSearchDeviceManager();
    }

    /**
     * Builds one SearchDeviceInfo per key: the first converted report becomes the base, and each
     * later report for that key is passed to its copy method. Keys with empty lists are skipped.
     * The list is sent as JSON together with the searchEnd flag.
     */
    private void sendDeviceList(boolean isSearchFinish) {
        final List<SearchDeviceInfo> list = new ArrayList<>();
        Map<String, List<DEVICE_NET_INFO_EX2>> currentResult = new HashMap<>();
        // Copying the lists under the lock lets invoke keep adding reports while the conversion
        // runs outside the lock.
        synchronized (resultLock) {
            for (Map.Entry<String, List<DEVICE_NET_INFO_EX2>> entry : result.entrySet()) {
                currentResult.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
        //遍历多线程操作的结果
        for (Map.Entry<String, List<DEVICE_NET_INFO_EX2>> entry : currentResult.entrySet()) {
            List<DEVICE_NET_INFO_EX2> infoList = entry.getValue();
            if (infoList != null && !infoList.isEmpty()) {
                SearchDeviceInfo deviceSearchInfo = null;
                for (DEVICE_NET_INFO_EX2 stuDev : infoList) {
                    SearchDeviceInfo cur = DeviceNetInfoConvert.convert2SearchDevice(stuDev);
                    AppLogger.log("34944","sendDeviceList deviceSearchInfo::"+cur.toString());
                    if (deviceSearchInfo != null) {
                        deviceSearchInfo.copy(cur);
                    } else {
                        deviceSearchInfo = cur;
                    }
                }
                if (deviceSearchInfo != null) {
                    list.add(deviceSearchInfo);
                }
            }
        }
        final Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("deviceList",Gsoner.getInstance().toJson(list));
        paramMap.put("searchEnd",isSearchFinish);
        // FlutterBoost is called on the main looper; uiHandler is set only in init, so init must
        // have run before this.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                FlutterBoost.instance().sendEventToFlutter("searchDeviceListEvent", paramMap);
            }
        });
    }

    /**
     * Because the result map is cleared and any previous thread is stopped before the new handlers
     * are created, each session starts empty.
     */
    public void init() {
        synchronized (resultLock) {
            result.clear();
        }
        if (mHandlerThread != null) {
            stopSearch();
        }
        uiHandler = new Handler(Looper.getMainLooper());
        mHandlerThread = new HandlerThread("LocalSearch_thread");
        mHandlerThread.start();
        mThreadHandler = new Handler(mHandlerThread.getLooper());
    }

    @Override
    public void invoke(long lSearchHandle, DEVICE_NET_INFO_EX2 stuDev) {
        if (isFinish) {
            return;
        }
        String sn = StringUtility.byteArray2String(stuDev.stuDevInfo.szSerialNo);
        String ip = StringUtility.byteArray2String(stuDev.stuDevInfo.szIP);
        LogHelper.d("blue", "sn = " + sn + ",ip = " + ip + ",deviceType = " + StringUtility.byteArray2String(stuDev.stuDevInfo.szDeviceType) + ",detailType = " + StringUtility.byteArray2String(stuDev.stuDevInfo.szDetailType), null);
        List<DEVICE_NET_INFO_EX2> infos;
        synchronized (resultLock) {
            if (!TextUtils.isEmpty(sn)) {
                infos = result.computeIfAbsent(sn, k -> new ArrayList<>());
                if (!TextUtils.isEmpty(ip) && ip.split("\\.").length == 4) {
                    infos.add(stuDev);
                }
            } else if (!TextUtils.isEmpty(ip) && ip.split("\\.").length == 4) {
                //有些老设备的序列号为空，使用ip作为key值，避免被过滤。
                infos = result.computeIfAbsent(ip, k -> new ArrayList<>());
                infos.add(stuDev);
            }
        }
        // Every accepted callback triggers a full snapshot with searchEnd false.
        sendDeviceList(false);
    }

    public void startSearch() {
        LogHelper.d("blue", "startSearch", null);
        // init runs before isFinish is cleared because init may call stopSearch, which sets
        // isFinish to true.
        init();
        isFinish = false;
        // The first run happens with tag 0, so the SDK search starts at once.
        mThreadHandler.post(searchRunnable);
    }

    /**
     * Null checks let this run before any search has started. It is also called from the runnable
     * at tick 10.
     */
    public void stopSearch() {
        LogHelper.d("blue", "PreInitDispatcher clearSrc", null);
        if (mThreadHandler != null) {
            mThreadHandler.removeCallbacks(searchRunnable);
            isFinish = true;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        // Resetting tag lets the next startSearch begin again at tick 0.
        tag = 0;
        synchronized (handleLock) {
            if (mSearchHandle != 0) {
                INetSDK.StopSearchDevices(mSearchHandle);
                mSearchHandle = 0;
            }
        }
    }
}

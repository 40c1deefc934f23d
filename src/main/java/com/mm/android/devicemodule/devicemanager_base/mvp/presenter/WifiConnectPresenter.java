/*
 * Polls a device's current Wi-Fi connection until it reports the target SSID from the intent.
 * startAlarm posts pollTask on a Handler tied to the Looper of the thread that constructs the
 * presenter. pollTask reposts itself every second and, on some ticks, queries the SSID on an
 * RxThread worker. A match calls stopAlarm and then showScanning; stopAlarm on its own hides the
 * scanning view and cancels the pending tick.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import ability.AlarmPresenter;
import ability.ScanView;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

public class WifiConnectPresenter<T extends ScanView> extends BasePresenter<T> implements AlarmPresenter {

    private Handler handler;
    private LCBusinessHandler wifiHandler;

    private String targetSSID;
    private String deviceSN;

    private int elapsed = 0;
    /**
     * stopAlarm bumps this value. Each query carries the value from its start in arg1, and replies
     * whose arg1 differs are ignored: a query started at 3 is dropped once a stop has made it 4.
     */
    private int queryGeneration = 0;
    private Context context;

    public WifiConnectPresenter(T v, Context context) {
        super(v);
        this.context = context;
        handler = new Handler();
    }

    @Override
    public void startAlarm() {
        elapsed = 0;
        handler.post(pollTask);
    }

    @Override
    public void stopAlarm() {
        queryGeneration++;
        if (null != mView && null != mView.get()) {
            mView.get().hideScanning();
        }
        handler.removeCallbacks(pollTask);
    }

    Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Queries go out at elapsed 0, 15, 30, 45 and 60, five in all; later ticks only count.
            if (elapsed % 15 == 0 && elapsed <= 60) {
                wifiHandler = new LCBusinessHandler(context) {
                    @Override
                    public void handleBusiness(Message msg) {
                        if (msg.what == 1 && msg.arg1 == queryGeneration) {
                            CurWifiInfo data = (CurWifiInfo) msg.obj;
                            if (data.getSSID().equalsIgnoreCase(targetSSID)) { //WIFI配置成功
                                // stopAlarm runs before showScanning, so its hideScanning call
                                // comes first and the view ends up showing scanning.
                                stopAlarm();
                                if (null != mView && null != mView.get()) {
                                    mView.get().showScanning();
                                }
                            }
                        }

                    }
                };
                final int generation = queryGeneration;
                BaseRxOnSubscribe thread = new BaseRxOnSubscribe(wifiHandler) {
                    @Override
                    public void doTask() throws BusinessException {
                        CurWifiInfo wifiInfo = ProviderManager.getSassProvider().wifiCurrentConnectionInfo(deviceSN, 45 * 1000);
                        wifiHandler.obtainMessage(1, generation, 0, wifiInfo).sendToTarget();
                    }
                };
                new RxThread().createThread(thread);
            }
            // Reposting stops after the tick with elapsed 120, about two minutes after startAlarm.
            if (elapsed != 120) {
                elapsed++;
                handler.postDelayed(pollTask, 1000);
            }
        }
    };

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            targetSSID = intent.getStringExtra("targetSSID");
            deviceSN = intent.getStringExtra("deviceSN");

        }
    }
}

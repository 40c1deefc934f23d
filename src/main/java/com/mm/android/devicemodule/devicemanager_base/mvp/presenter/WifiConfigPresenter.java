/*
 * Manages a device's Wi-Fi from the app. dispatchIntentData resolves the DeviceEntity from the
 * Intent or from the local device database, then sets the Wi-Fi switch from the device's caps
 * JSON. connectWifi reads whether the device's Wi-Fi is on and starts scanWifi when it is.
 * scanWifi fetches the current connection and the visible networks on a worker thread and stores
 * them in curWifiInfo and wifiConfig; wifiListHandler then reads those fields on the main thread,
 * merges them and shows the list. selectWifi asks the device to join a network, and connectHandler
 * updates curWifiInfo or asks for credentials. Every device call needs deviceEntity to be set by
 * dispatchIntentData first.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.devicebase.helper.InterfaceConstant.DeviceWifiLink;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.entity.cloud.DeviceCaps;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.NetWorkUtility;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import ability.WifiPresenter;
import ability.WifiView;
import resources6.StringRes2;

public class WifiConfigPresenter<T extends WifiView> extends BasePresenter<T> implements WifiPresenter {

    /**
     * Written on the worker thread in selectWifi before the result is posted, and read by
     * connectHandler and getWifiInfo.
     */
    private WifiInfo selectedWifi;
    /**
     * Shared state written from the Intent, by scanWifi's task, by saveWifiInfo and by
     * connectHandler; wifiListHandler and mergeWifiInfos read it.
     */
    private CurWifiInfo curWifiInfo;
    private DeviceEntity deviceEntity;
    /**
     * Used both to build the handlers and to resolve error tip text.
     */
    private Context context;

    public WifiConfigPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void setWifiEnabled(final boolean enabled) {
        // The scanning indicator is hidden in the handler whichever message arrives, unless the
        // view is already gone.
        mView.get().showWifiScanning();
        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (null == mView || null == mView.get()) {
                    return;
                }
                mView.get().hideWifiScanning();
                if (msg.what == 1) {
                    mView.get().setConnectButton(enabled);
                } else {
                    // Every code other than 1 shows an error tip built from msg.obj as a
                    // BusinessException.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // A true reply posts message 1 and a false reply posts message 2, so a refused
                // switch takes the error branch.
                boolean result = ProviderManager.getSassProvider().setWifiNetEnable(deviceEntity.getSN(), enabled, 15000);
                if (result) {
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(subscribe);
    }

    @Override
    public void connectWifi() {
        // Reads the device's Wi-Fi enable state rather than connecting to a network.
        mView.get().showWifiScanning();
        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (null == mView || null == mView.get()) {
                    return;
                }
                mView.get().hideWifiScanning();
                if (msg.what == 1) {
                    boolean enabled = (boolean) msg.obj;
                    // An enabled radio starts a scan right away, which shows the scanning
                    // indicator again.
                    if (enabled) {
                        scanWifi(context);
                    }
                    mView.get().setWifiEnabledState(enabled);
                } else {
                    // Error 3009 maps to view error state 3, the same mapping wifiListHandler
                    // uses; other errors show a tip.
                    if (msg.arg1 == 3009) {
                        mView.get().showWifiError(3);
                    } else {
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj,context), 0);
                    }
                }
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().getWifiNetEnable(deviceEntity.getSN(), 15000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(subscribe);
    }

    /**
     * Bound to the main looper; it relies on scanWifi's task having set curWifiInfo and wifiConfig
     * before message 1 is posted.
     */
    private LCBusinessHandler wifiListHandler = new LCBusinessHandler(Looper.getMainLooper()) {
        @Override
        public void handleBusiness(Message msg) {
            if (null == mView || null == mView.get()) {
                return;
            }
            mView.get().hideWifiScanning();
            if (msg.what == 1) {
                // A null scan result is shown as error state 2, the same as an empty list.
                if (null == wifiConfig) {
                    mView.get().showWifiError(2);
                    return;
                }
                for (WifiInfo info : wifiConfig.getWifiInfos()) {
                    if (null != info.getSSID() && null != curWifiInfo) {
                        // the comparison result is not used
                        info.getSSID().equalsIgnoreCase(curWifiInfo.getSSID());
                    }
                }
                // The merged list leaves out the network the device is on now, and its contents
                // replace wifiList.
                List<WifiInfo> wifiInfos = mergeWifiInfos(wifiConfig.getWifiInfos(), curWifiInfo);
                wifiList.clear();
                wifiList.addAll(wifiInfos);
                if (!wifiList.isEmpty()) {
                    mView.get().showWifiError(0);
                    // The current network is shown apart from the list, with the signal strength
                    // that mergeWifiInfos may have filled in.
                    if (null != curWifiInfo) {
                        mView.get().showWifiPassword(curWifiInfo.getSSID(), true, curWifiInfo.getIntensity());
                    }
                    mView.get().showWifiList(wifiList);
                } else {
                    mView.get().showWifiError(2);
                }
            } else {
                // 3009 is accepted either as the message code or as arg1; any other failure shows
                // state 1.
                if (msg.what == 3009 || msg.arg1 == 3009) {
                    mView.get().showWifiError(3);
                } else {
                    mView.get().showWifiError(1);
                }
            }
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that builds this presenter, so it
     * must be constructed on a thread that has a looper.
     */
    private Handler connectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null == mView || null == mView.get()) {
                return;
            }
            mView.get().hideWifiScanning();
            if (msg.what == 1) {
                boolean result = (boolean) msg.obj;
                if (result) {
                    // curWifiInfo is updated in place from selectedWifi, which selectWifi's task
                    // stores before posting the result. A device that reported no connection gets a
                    // new one.
                    if (null == curWifiInfo) {
                        curWifiInfo = new CurWifiInfo();
                    }
                    curWifiInfo.setLinkEnable(true);
                    curWifiInfo.setSSID(selectedWifi.getSSID());
                    curWifiInfo.setIntensity(selectedWifi.getIntensity());
                    mView.get().showCurWifi(curWifiInfo);
                    // The connected toast is shown only for devices whose type is 14.
                    if (deviceEntity.getDeviceType() == 14) {
                        mView.get().showToastInfo(StringRes2.wifiConnectedTip, 0);
                    }
                } else {
                    // A false reply, like errors 3051 and any unlisted code, sends the user to
                    // enter credentials for the selected SSID.
                    mView.get().showWifiCredentials(selectedWifi.getSSID(), deviceEntity.getSN());
                }
            } else {
                // Error 3050 shows a fixed connect-error toast, and 23032 shows the tip taken from
                // the exception.
                if (msg.arg1 == 3050) {
                    mView.get().showToastInfo(StringRes2.wifiConnectErrorTip );
                } else if (msg.arg1 == 23032) {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj,context), 0);
                } else if (msg.arg1 == 3051) {
                    mView.get().showWifiCredentials(selectedWifi.getSSID(), deviceEntity.getSN());
                } else {
                    mView.get().showWifiCredentials(selectedWifi.getSSID(), deviceEntity.getSN());
                }
            }
        }
    };

    private WifiConfig wifiConfig;
    /**
     * Kept as one list instance that is cleared and refilled on each successful scan.
     */
    private List<WifiInfo> wifiList = new ArrayList<WifiInfo>();

    @Override
    public DeviceEntity getWifiDevice() {
        return deviceEntity;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (null != intent) {
            deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");

            // Without a serialized entity, the device is looked up by serial number in the local
            // device database for the current account.
            if (null == deviceEntity) {
                String deviceSN = intent.getStringExtra("deviceSN");
                deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceSN);
            }

            // No entity or empty caps turns the switch off; otherwise the caps JSON is parsed and
            // its SupWifi Enable flag decides.
            if (deviceEntity == null || TextUtils.isEmpty(deviceEntity.getCaps())) {
                mView.get().setWifiSwitch(false);
            } else {
                DeviceCaps deviceCaps = Gsoner.getInstance().fromJson(deviceEntity.getCaps(), DeviceCaps.class);
                mView.get().setWifiSwitch(deviceCaps.getSupWifi().Enable);
            }

            // May be null; the first scan replaces it anyway.
            curWifiInfo = (CurWifiInfo) intent.getSerializableExtra("curWifiInfo");
        }
    }

    @Override
    public void scanWifi(Context context) {
        // With no phone network, error state 4 is shown and no scan starts.
        if (!NetWorkUtility.checkNetworkInfo(context)) {
            mView.get().showWifiError(4);
            return;
        }
        mView.get().showWifiScanning();
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(wifiListHandler) {
            @Override
            public void doTask() throws BusinessException {
                Handler handler = getHander();
                //先获取当前连接的wifi
                curWifiInfo = ProviderManager.getSassProvider().wifiCurrentConnectionInfo(deviceEntity.getSN(), 45000);
                LogHelper.d("blue", "get cur wifi info again = " + (null != curWifiInfo ? curWifiInfo.getSSID() : null), null);
                // Both fields are assigned before message 1 is posted, so the handler reads the
                // fresh values on the main thread.
                wifiConfig = ProviderManager.getSassProvider().wifiInfos(deviceEntity.getSN(), 45000);
                if (null != handler) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(subscribe);
    }

    @Override
    public void selectWifi(final WifiInfo wifiInfo) {
        mView.get().showWifiScanning();
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(connectHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Stored before the device call, so connectHandler has the SSID even when the call
                // reports false.
                selectedWifi = wifiInfo;
                boolean result = ProviderManager.getSassProvider().wifiOperate(deviceEntity.getSN(), wifiInfo.getSSID(),
                        wifiInfo.getBSSID(), DeviceWifiLink.connect.name(), "", 45000);

                Handler handler = getHander();
                if (null != handler) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(subscribe);
    }

    @Override
    public void saveWifiInfo(CurWifiInfo curWifiInfo) {
        this.curWifiInfo = curWifiInfo;
    }

    @Override
    public CurWifiInfo getCurWifi() {
        return curWifiInfo;
    }

    @Override
    public WifiInfo getWifiInfo() {
        return selectedWifi;
    }

    /**
     * 返回磨合之后的WiFi列表
     *
     * @param base   WiFi扫描列表
     * @param curWifi 当前连接的WiFi信号
     */
    public List<WifiInfo> mergeWifiInfos(List<WifiInfo> base, CurWifiInfo curWifi) {
        // Example: with scan [A, B(-60), A, C, null-SSID] and a current network B of intensity 0,
        // the result is [A, C, null-SSID] and the current network's intensity becomes -60 only if
        // that value is still at most 0 afterwards. Matching is case-sensitive, and entries with
        // no SSID are never treated as duplicates.
        List<WifiInfo> result = new ArrayList<WifiInfo>();
        if (null == base || base.isEmpty()) {
            return result;
        }
        outer:
        for (WifiInfo info : base) {
            // skip SSIDs that are already in the result
            for (WifiInfo r : result) {
                if (null != info.getSSID() && info.getSSID().equals(r.getSSID())) {
                    continue outer;
                }
            }

            // Every scan entry with the current SSID reaches this branch, because such entries are
            // never added to the result. Its intensity is copied only while the current network's
            // intensity is still zero or below.
            if (null != curWifi && null != info.getSSID() && info.getSSID().equals(curWifi.getSSID())) {
                if (curWifi.getIntensity() <= 0) {
                    curWifi.setIntensity(info.getIntensity());
                }
            } else {
                result.add(info);
            }
        }
        return result;
    }
}

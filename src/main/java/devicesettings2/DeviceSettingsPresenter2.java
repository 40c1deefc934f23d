/*
 * Presenter behind a device settings page: each query shows a loading dialog, runs an SDK call
 * against the device's login handle on a worker (RxThread, an AsyncTask helper or the shared pool)
 * and reports to the weakly held view, often through a Handler that brings the result back to its
 * thread. Three flows keep shared state. Remote config joins the RemoteConfigTask result and an
 * event manager capability check at a two-party barrier before opening the remote config list. The
 * alarm output chain runs trigger modes, then alarm controls when needed, then alarm outs, then
 * horns, filling one AllAlarmOutInfo. The upgrade flow keeps upgradeInfo, hasUpgradeState,
 * lastSdkError and a latch so checkUpgradeState can wait for a running check through
 * UpgradeWaiter.
 */
package devicesettings2;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import ability.DeviceEventView;

import alarmcontrol.AlarmControlManager;

import alarmbox.AlarmBoxConfigs;
import alarmbox.BasePresenter2;
import alarmbox.DefenceHelper;
import alarmbox.LinkState;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.CFG_CAP_EVENTMANAGER_INFO;
import com.company.NetSDK.CFG_UPNP_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO;
import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE;
import com.company.NetSDK.NET_CFG_VIDEO_STANDARD;
import com.company.NetSDK.NET_IN_CHECK_CLOUD_UPGRADER;
import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.company.NetSDK.NET_OUT_GET_CLOUD_UPGRADER_STATE;
import com.company.NetSDK.SDK_TSECT;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingsPresenter;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeLatestActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.LocalUpgradeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.SoundSpinnerActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekDetectTimeListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.TeleConfigListActivity;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cache.DeviceAbilityCache;
import com.mm.android.mobilecommon.entity.alarmbox.AlarmHornInfo;
import com.mm.android.mobilecommon.entity.alarmbox.AlarmboxAlarmOutInfo;
import com.mm.android.mobilecommon.entity.alarmbox.AllAlarmOutInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.P2PLoginHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule;
import app.ralvovia.RemoteConfigTask;

import rx.Observable;

import upgrade.UpgradeQueryTask;

import resources6.StringRes2;

/**
 * Serves as the callback target of DefenceHelper, LinkState, BasePresenter2, AlarmControlManager
 * and RemoteConfigTask, so helper results land in the on* and notify* methods below and are turned
 * into view calls.
 */
public class DeviceSettingsPresenter2<T extends DeviceEventView> implements DefenceHelper.Callback, LinkState.Callback, BasePresenter2.Callback,
        AlarmControlManager.AlarmListener, RemoteConfigTask.RemoteConfigCallback {

    /**
     * Held weakly so the presenter does not keep the view alive; get() returns null once the view
     * is collected, which the handlers that check it treat as "do nothing".
     */
    protected WeakReference<T> viewRef;
    /**
     * Result of the last successful local upgrade check, set by the queryLocalUpgrade handler;
     * queryUpgradeProgress passes it to the local upgrade page and UpgradeWaiter reads its state
     * and old version.
     */
    NET_OUT_CHECK_CLOUD_UPGRADER upgradeInfo;
    /**
     * Supplies the current device and setting count to the remote config barrier action and to
     * every step of the alarm output chain.
     */
    private DeviceSettingsPresenter deviceModel;
    private Handler handler;

    // waits for both the remote config task and the event manager capability query
    private CyclicBarrier remoteBarrier;

    private CyclicBarrier queryBarrier = new CyclicBarrier(4);

    /**
     * Accumulator for the alarm output chain, written by the four notify callbacks on pool
     * threads; startAlarmBoxQuery replaces it so flags from a previous run do not carry over.
     */
    private AllAlarmOutInfo alarmOutInfo = new AllAlarmOutInfo();

    /**
     * Collects extras from both remote config parties (config counts and notSupportEventManager)
     * before the barrier action opens the list; it is never recreated, so keys from an earlier run
     * stay until overwritten.
     */
    private Intent resultIntent = new Intent();
    /**
     * Starts as success; onConfigLoaded sets it false and stores the code in remoteErrorCode on
     * failure, and the barrier action restores both to success and 0 after showing the error tip.
     */
    private boolean remoteConfigResult = true;
    private int remoteErrorCode = 0;

    /**
     * Counted down by the local upgrade check that completes while the view is present, on success
     * or failure. queryLocalUpgrade renews it when no check is running.
     */
    CountDownLatch upgradeLatch = new CountDownLatch(1);

    /**
     * True from the start of queryLocalUpgrade until its handler runs with a view present;
     * checkUpgradeState uses it to wait on the running check instead of starting another.
     */
    private boolean isGettingUpgradeState = false;
    /**
     * Whether the last local upgrade check that reached the view succeeded; lets checkUpgradeState
     * skip a new check and go straight to the progress query.
     */
    boolean hasUpgradeState = false;
    /**
     * Stays -1 until a check runs; afterwards holds INetSDK.GetLastError() from the last check,
     * which picks the not-supported tip over the generic failure tip.
     */
    int lastSdkError = -1;

    public DeviceSettingsPresenter2(T view, DeviceSettingsPresenter deviceModel, Handler handler) {
        this.viewRef = new WeakReference(view);
        this.deviceModel = deviceModel;
        this.handler = handler;
    }

    public void release() {

    }

    /**
     * Turns the arm schedule into a map from day index 0..6 to six DetectWeekTimeBean each,
     * carrying the enable flag and a "HH:mm - HH:mm" text. Example: begin 8:05, end 24:00 formats
     * as "08:05 - 24:00" and clampEndTime makes it "08:05 - 23:59". Expects stuTimeSection to be
     * at least 7 by 6.
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> buildWeekTimeSections(NET_CFG_ARMSCHEDULE_INFO info) {
        HashMap<Integer, ArrayList<DetectWeekTimeBean>> sections = new HashMap<>();
        SDK_TSECT[][] sdk_tsects = info.stuTimeSection;
        for (int i = 0; i < 7; i++) {
            ArrayList<DetectWeekTimeBean> times = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                // Locale.US keeps the zero-padded digits ASCII whatever the phone's locale is, so
                // the text matches the "24:00" check in clampEndTime.
                String timeTxt = String.format(Locale.US, "%02d:%02d - %02d:%02d", sdk_tsects[i][j].iBeginHour, sdk_tsects[i][j].iBeginMin, sdk_tsects[i][j].iEndHour, sdk_tsects[i][j].iEndMin);
                timeTxt = clampEndTime(timeTxt);
                times.add(new DetectWeekTimeBean(sdk_tsects[i][j].bEnable, timeTxt));
            }
            sections.put(i, times);
        }
        return sections;
    }

    /**
     * Opens the local upgrade page whatever the outcome: the page always gets stout_state, the
     * last check's upgradeInfo and the device id, and gets the state object under "stout" only
     * when the query returned 0. Called when a check already succeeded, from the check handler for
     * states other than 0 and 1, and from RetryRunnable.
     */
    final void queryUpgradeProgress(Device device) {
        LogHelper.d("blue", "getUpgradeProgress first", (StackTraceElement) null);
        final Device camera = device;
        this.viewRef.get().showProgressDialog(StringRes2.loading, false);
        new UpgradeQueryTask(camera, 0, (new UpgradeQueryTask.UpgradeQueryCallback() {
            @Override
            public void onUpgradeStateQueried(int ret, int errorCode, NET_OUT_GET_CLOUD_UPGRADER_STATE info) {
                DeviceSettingsPresenter2.this.viewRef.get().hideProgressDialog();
                Intent intent = new Intent();
                boolean b = false;
                if(ret == 0) {
                    LogHelper.d("blue", "getUpgradeProgress first state = " + info.emState + ", progress = " + info.nProgress, (StackTraceElement) null);
                    intent.putExtra("stout", info);
                    b = true;
                } else {
                    LogHelper.d("blue", "CloudUpdateQueryProgress failed", (StackTraceElement) null);
                }

                intent.putExtra("stout_state", b);
                intent.putExtra("upgradeInfo", upgradeInfo);
                intent.putExtra("deviceId", camera.getId());
                DeviceSettingsPresenter2.this.viewRef.get().openEventPage(intent, LocalUpgradeActivity.class);
            }

            @Override
            public void onLoginResult(LoginHandle login) {

            }
        })).execute(new String[0]);

    }

    /**
     * Second party of remoteBarrier, so startRemoteConfig must create the barrier first. The
     * worker asks the device for eventManager.getCaps and sends what 1 with true only when
     * nSupportDisableLinkageTimeSection is 1; the handler stores the inverse as
     * notSupportEventManager, and any other message stores true.
     */
    private void checkEventManagerSupport(final Device device) {
        Handler hander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 1) {
                    Boolean judge = (Boolean) msg.obj;
                    resultIntent.putExtra("notSupportEventManager", !judge);
                } else {
                    resultIntent.putExtra("notSupportEventManager", true);
                }
                // await() blocks until the other party arrives, so it runs on a pool thread rather
                // than on the handler's thread.
                DMSSThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogHelper.d("blue", "mRemoteCyclicBarrier 2", null);
                            remoteBarrier.await();
                        } catch (BrokenBarrierException | InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(hander) {
            @Override
            public void doTask() throws BusinessException {
                boolean judge = false;
                String message = null;
                // Reply buffer of 10240 chars; the system info query gives up after 5000 ms.
                int nSize = 1024 * 10;
                CFG_CAP_EVENTMANAGER_INFO cfg_cap_eventmanager_info = new CFG_CAP_EVENTMANAGER_INFO();
                Integer error = new Integer(0);
                char[] szBuffer = new char[nSize];


                boolean bFunRet = INetSDK.QueryNewSystemInfo(LoginModule.instance().getLoginHandle(device).handle, "eventManager.getCaps", 0, szBuffer, error, 5000);
                if (bFunRet) {
                    if (INetSDK.ParseData("eventManager.getCaps", szBuffer, cfg_cap_eventmanager_info, null)) {
                        if(cfg_cap_eventmanager_info.nSupportDisableLinkageTimeSection == 1){
                            judge = true;
                        }
                        message = "nSupportDisableLinkageTimeSection is :" + cfg_cap_eventmanager_info.nSupportDisableLinkageTimeSection;
                    }
                    else {
                        message = "INetSDK.ParseData CFG_CAP_CMD_EVENTMANAGER error";
                    }
                }
                else {
                    message = "INetSDK.QueryNewSystemInfo CFG_CAP_CMD_EVENTMANAGER error";
                }
                LogHelper.d("gdmss", message, (StackTraceElement) null);
                // The message is sent only while the subscribe object still returns a handler;
                // without one the result is dropped and this party never reaches the barrier.
                Handler hander = getHander();
                if(hander != null) {
                    Message msg = hander.obtainMessage(1, judge);
                    msg.sendToTarget();
                }

            }
        };

        (new RxThread()).createThread(subscribe);
    }

    /**
     * Replaces only an end time of "24:00" with "23:59", relying on the " - " separator written by
     * buildWeekTimeSections. Example: "00:00 - 24:00" becomes "00:00 - 23:59", while "24:00 -
     * 08:00" is returned unchanged. Null or empty text is returned as is.
     */
    private String clampEndTime(String timeTxt) {
        if(StringUtils.notNullNorEmpty(timeTxt)) {
            if(timeTxt.contains("24:00")) {
                String[] strings = timeTxt.split(" - ");
                if(strings[1].equals("24:00")) {
                    timeTxt = strings[0] + " - 23:59";
                }
            }
        }
        return timeTxt;
    }

    /**
     * Reads a named config into a char buffer with a 10000 ms timeout, then parses it into
     * stuConfig; returns true only when both the read and the parse succeed, so on false stuConfig
     * may be untouched or partly filled.
     */
    private boolean fetchDevConfig(String strCmd, Object stuConfig, long lLoginID, int nChannelID, int nBufferSize) {
        char[] szBuffer = new char[nBufferSize];
        if(INetSDK.GetNewDevConfig(lLoginID, strCmd, nChannelID, szBuffer, nBufferSize, 0, 10000)) {
            if(INetSDK.ParseData(strCmd, szBuffer, stuConfig, null)){
                return true;
            } else {
                Log.d("ftc", "Parse $strCmd Config Failed!");
                return false;
            }
        } else {
            Log.d("ftc", "Get$strCmd Config Failed!");
            return false;
        }
    }

    /**
     * Checks the device for a cloud upgrade on a worker and handles the result on the Handler's
     * thread. With checkProgress false it only updates the upgrade row; with true it also acts on
     * it: states 0 and 1 open the latest-version page, other states query progress, and a failure
     * shows a tip.
     */
    public void queryLocalUpgrade(Device device, boolean checkProgress) {
        LogHelper.d("blue", "getLocalUpgrade", (StackTraceElement) null);
        // The latch is renewed only when no check is running, so an UpgradeWaiter already blocked
        // on the running check's latch is still released by that check.
        if(!isGettingUpgradeState) {
            upgradeLatch = new CountDownLatch(1);
        }
        this.isGettingUpgradeState = true;
        final Device camera = device;
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // When the view is gone nothing is updated: isGettingUpgradeState stays true and
                // the latch is not counted down.
                if(viewRef != null && viewRef.get() != null) {
                    viewRef.get().hideProgressDialog();
                    isGettingUpgradeState = false;
                    if(msg.what == 1){
                        hasUpgradeState = true;
                        upgradeInfo = (NET_OUT_CHECK_CLOUD_UPGRADER) msg.obj;
                        LogHelper.d("blue", "szOldVersion = " + (new String(upgradeInfo.szOldVersion)).trim(), (StackTraceElement) null);
                        LogHelper.d("blue", "szNewVersion = " + (new String(upgradeInfo.szNewVersion)).trim(), (StackTraceElement) null);
                        viewRef.get().showUpgradeCheck(true, upgradeInfo);
                        if(checkProgress) {
                            if(upgradeInfo.emState == 0 || upgradeInfo.emState == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("currentVersion", (new String(upgradeInfo.szOldVersion)).trim());
                                viewRef.get().openEventPage(intent, CloudUpgradeLatestActivity.class);
                                // Counted down here because the return skips the countDown after
                                // the branches.
                                upgradeLatch.countDown();
                                return;
                            } else {
                                queryUpgradeProgress(camera);
                            }
                        }
                    } else {
                        viewRef.get().showUpgradeCheck(false, null);
                        if(checkProgress) {
                            // This one SDK error code selects the not-supported tip; every other
                            // failure gets the generic failed tip.
                            if(lastSdkError == -2147483569) {
                                viewRef.get().showToastInfo(StringRes2.notSupportedTip, 0);
                            } else {
                                viewRef.get().showToastInfo(StringRes2.failedTip, 0);
                            }
                        }
                        LogHelper.d("blue", "getLocalUpgrade failed", (StackTraceElement) null);
                        hasUpgradeState = false;
                    }
                    upgradeLatch.countDown();
                } else {
                    LogHelper.d("blue", "getLocalUpgrade mView is null", (StackTraceElement) null);
                }
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                NET_IN_CHECK_CLOUD_UPGRADER param = new NET_IN_CHECK_CLOUD_UPGRADER();
                NET_OUT_CHECK_CLOUD_UPGRADER committee = new NET_OUT_CHECK_CLOUD_UPGRADER();
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                int deviceType = loginHandle.dvrType;
                // The output object is posted even when the call fails, but the handler reads it
                // only for what 1; the call waits at most 5000 ms.
                boolean ret = INetSDK.CheckCloudUpgrader(loginHandle.handle, param, committee, 5000);
                LogHelper.d("blue", "getLocalUpgrade ret = " + ret + ", errorCode = " + INetSDK.GetLastError(), (StackTraceElement) null);

                // Set before the message is sent, so the handler and UpgradeWaiter read the error
                // of this check and not of an earlier one.
                lastSdkError = INetSDK.GetLastError();
                Message msg = handler.obtainMessage(ret ? 1 : 0, committee);
                msg.sendToTarget();
            }
        };
        (new RxThread()).createThread(subscribe);
    }

    /**
     * Last step of the alarm output chain: horns mark the light mode only on result 0 with at
     * least one horn, the result code is stored either way, and the whole accumulated info is
     * shown.
     */
    @Override
    public void notifyAlarmHorns(final int result, final ArrayList<AlarmHornInfo> horns) {
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(result == 0 && horns != null && horns.size() > 0) {
                    alarmOutInfo.setHasAlarmLightMode(true);
                    alarmOutInfo.setAlarmLightOutStates(horns);
                }

                alarmOutInfo.setAlarmLightModeResult(result);
                if(viewRef.get() != null) {
                    viewRef.get().showAlarmOutput(alarmOutInfo);
                }
            }
        });
    }

    /**
     * Reads the device's UPnP config with channel -1 and a 2097152-char buffer. Message 1 carries
     * the config and makes the view clear its event view; message 2, sent for a failed read or a
     * missing login, shows the not-supported tip.
     */
    public void queryUpnpStatus(Device device) {
        this.viewRef.get().showProgressDialog(StringRes2.loading, false);
        final DHBaseHandler baseHandler = new DHBaseHandler(this.viewRef) {
            @Override
            protected void handleBusiness(Message msg) {
                DeviceSettingsPresenter2.this.viewRef.get().hideProgressDialog();
                if (1 == msg.what) {
                    DeviceSettingsPresenter2.this.viewRef.get().clearEventView();
                } else {
                    DeviceSettingsPresenter2.this.viewRef.get().showToastInfo(StringRes2.notSupportedTip, 0);
                }
            }
        };
        final Device camera = device;
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(baseHandler) {
            @Override
            public void doTask() throws BusinessException {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(camera);
                if(loginHandle.handle != 0) {
                    CFG_UPNP_INFO stuInfo = new CFG_UPNP_INFO(16);
                    boolean bFunRet = DeviceSettingsPresenter2.this.fetchDevConfig("UPnP", stuInfo, loginHandle.handle, -1, 2097152);
                    Log.d("ftc", "getUPnPStatus stInfo = " + stuInfo);
                    Message msg = null;
                    if (bFunRet) {
                        msg = baseHandler.obtainMessage(1, stuInfo);
                    } else {
                        msg = baseHandler.obtainMessage(2, null);
                    }

                    msg.sendToTarget();
                } else {
                    baseHandler.obtainMessage(2, null).sendToTarget();
                }
            }
        };
        (new RxThread()).createThread(subscribe);
    }

    @Override
    public void notifyAlarmControlsSet(int i, ALARM_CONTROL[] alarm_controls) {

    }

    /**
     * Reports the disable-linkage state as showSensorState(status, value): (-1, -1) when there is
     * no login or the read fails, (0, 1) when bEnable is set and (0, 0) when it is not.
     */
    public void queryDisableLinkage(final Device device) {
        (new RxThread()).createThread(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                if(handle.handle == 0) {
                    if(viewRef != null && viewRef.get() != null) {
                        viewRef.get().showSensorState(-1, -1);
                    }
                } else {
                    NET_CFG_DISABLE_LINKAGE cfg = new NET_CFG_DISABLE_LINKAGE();
                    // Config 9300 on channel 0xFFFFFFFF with a 5000 ms timeout; setDisableLinkage
                    // reads and writes the same config.
                    boolean result = INetSDK.GetConfig(handle.handle, 9300, 0xFFFFFFFF, cfg, 5000, null);
                    if(result) {
                        if(cfg.bEnable) {
                            if(viewRef != null && viewRef.get() != null) {
                                viewRef.get().showSensorState(0, 1);
                            }
                        } else if(viewRef != null && viewRef.get() != null) {
                            viewRef.get().showSensorState(0, 0);
                        }
                    } else if(viewRef != null && viewRef.get() != null) {
                        viewRef.get().showSensorState(-1, -1);
                    }
                }

            }
        });
    }

    /**
     * Picks one of three paths. If a check is running, it shows the spinner and lets an
     * UpgradeWaiter wait on the pool for that check's latch. If the last check succeeded, it
     * queries progress at once without looking at the state again. Otherwise it starts a new check
     * with checkProgress true so the result opens a page or shows a tip.
     */
    public void checkUpgradeState(Device device) {
        LogHelper.d("blue", "mIsGetLocalUpgradeState = " + this.isGettingUpgradeState, (StackTraceElement) null);
        if(isGettingUpgradeState) {
            viewRef.get().showProgressDialog(StringRes2.loading, false);
            // Created on the calling thread, so the retry that UpgradeWaiter posts to it runs
            // there.
            Handler handler = new Handler();
            DMSSThreadPool.getInstance().execute(new UpgradeWaiter(this, handler, device));
        } else if(hasUpgradeState) {
            queryUpgradeProgress(device);
        } else {
            viewRef.get().showProgressDialog(StringRes2.loading, false);
            queryLocalUpgrade(device, true);
        }
    }

    /**
     * Creates a two-party barrier whose action fires once both onConfigLoaded and the capability
     * check have awaited; CyclicBarrier runs that action on the thread of the last party to
     * arrive, here a pool thread. The barrier is built before either task starts so both find it
     * set. On success it opens the remote config list with request code 204; on failure it shows a
     * tip chosen by the error code.
     */
    public void startRemoteConfig(final Device device) {
        viewRef.get().showProgressDialog(StringRes2.loading, false);
        this.remoteBarrier = new CyclicBarrier(2, new Runnable() {
            @Override
            public void run() {
                LogHelper.d("blue", "mRemoteCyclicBarrier 3 mRemoteConfigResult = " + remoteConfigResult, (StackTraceElement) null);
                viewRef.get().hideProgressDialog();
                if(remoteConfigResult) {
                    resultIntent.putExtra("id", deviceModel.getDevice().getId());
                    resultIntent.putExtra("channelNum", deviceModel.getSettingCount());
                    resultIntent.putExtra("device", deviceModel.getDevice());
                    viewRef.get().startActivityForResult2(resultIntent, 204, TeleConfigListActivity.class);
                } else {
                    // Device password errors that do not unlock, and code 101, show the password
                    // tip; a user-locked code shows the locked tip; anything else shows the
                    // generic failure.
                    if(!P2PLoginHelper.isDevPwdErrorWithoutUnlock(remoteErrorCode) && remoteErrorCode != 101) {
                        if(P2PLoginHelper.isUserLockedError(remoteErrorCode)) {
                            viewRef.get().showToastInfo(StringRes2.userLockedTip);
                        } else {
                            viewRef.get().showToastInfo(StringRes2.failedTip, 0);
                        }
                    } else {
                        viewRef.get().showToastInfo(StringRes2.devicePasswordErrorTip);
                    }

                    // Reset so the next remote config run starts from success; on success these
                    // are already true and 0.
                    remoteConfigResult = true;
                    remoteErrorCode = 0;
                }

            }
        });
        LogHelper.d("blue", "goRemoteConfig start", (StackTraceElement) null);
        RemoteConfigTask params = new RemoteConfigTask(device, this);
        // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of queueing
        // it behind them, so it can overlap with the capability check started next.
        params.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        checkEventManagerSupport(device);
    }

    /**
     * Navigates by ARouter path, passing the device as a Serializable under "seria_param" and the
     * device type under "integer_param".
     */
    public void openWiredCommonPage(int deviceType, Device device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);
        ARouter.getInstance().build("/DeviceModule/activity/ WiredCommonActivity").withBundle("seria_param", bundle).withInt("integer_param", deviceType).navigation();
    }

    @Override
    public void notifyTriggerModesSet(int i, TRIGGER_MODE_CONTROL[] trigger_mode_controls) {

    }

    /**
     * First step of the alarm output chain. When the result equals this one SDK error code the
     * chain asks for alarm controls instead, and that callback goes on to alarm outs. Otherwise
     * trigger modes are stored (the three-mode flag only on result 0 with at least one mode) and
     * alarm outs are queried next.
     */
    @Override
    public void notifyTriggerModesQueried(final int result, final TRIGGER_MODE_CONTROL[] modes) {
        if(result == -2147483569) {
            AlarmControlManager.getInstance().queryAlarmControls(this.deviceModel.getDevice());
        } else {
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if(result == 0 && modes != null && modes.length > 0) {
                        alarmOutInfo.setHasThreeMode(true);
                        alarmOutInfo.setAlarmTriggerMode(modes);
                    }

                    alarmOutInfo.setThreeModeResult(result);
                    AlarmControlManager.getInstance().queryAlarmOuts(deviceModel.getDevice());
                }
            });
        }
    }

    /**
     * Runs only for a non-null device that is uploading or has one channel and whose cloud type is
     * not 11. A cached "ArmDisArm" ability shows state 0 without asking the device; otherwise
     * eventManager.getCaps is queried. Cloud type 16 never gets showIoState, yet its ability is
     * still cached.
     */
    public void queryArmDisarmState(final Device device) {
        if(device != null) {
            if(this.deviceModel.isUploadRunning() || device.getChannelCount() == 1) {
                if(device.getCloudDevice() == null || device.getCloudDevice().getDeviceType() != 11) {
                    if(DeviceAbilityCache.newInstance().hasAbility(device.getId(), "ArmDisArm")) {
                        LogHelper.d("blue", "queryXVRProtectStateCap cache", (StackTraceElement) null);
                        if(device.getCloudDevice() == null || device.getCloudDevice().getDeviceType() != 16) {
                            this.viewRef.get().showIoState(0);
                        }
                    } else {
                        (new RxThread()).createThread(new Observable.OnSubscribe() {
                            @Override
                            public void call(Object o) {
                                LogHelper.d("blue", "queryXVRProtectStateCap start", (StackTraceElement) null);
                                int result = -1;
                                LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                                if(handle.handle != 0) {
                                    CFG_CAP_EVENTMANAGER_INFO cfg_cap_eventmanager_info = new CFG_CAP_EVENTMANAGER_INFO();
                                    char[] szBuffer = new char[1024];
                                    Integer error = new Integer(0);
                                    // The conditions short-circuit left to right, so result stays
                                    // -1 when the query, the parse or the nSupportDisableLinkage
                                    // flag fails.
                                    if(INetSDK.QueryNewSystemInfo(handle.handle, "eventManager.getCaps", 0, szBuffer, error, 5000) && INetSDK.ParseData("eventManager.getCaps", szBuffer, cfg_cap_eventmanager_info, null) && cfg_cap_eventmanager_info.nSupportDisableLinkage != 0) {
                                        result = 0;
                                    }
                                }
                                if(viewRef.get() != null) {
                                    LogHelper.d("blue", "queryXVRProtectStateCap", (StackTraceElement) null);
                                    if(device.getCloudDevice() == null || device.getCloudDevice().getDeviceType() != 16) {
                                        viewRef.get().showIoState(result);
                                    }

                                    // Only support is cached; a device without it is queried again
                                    // on every call.
                                    if(result == 0) {
                                        DeviceAbilityCache.newInstance().setAbility(device.getId(), "ArmDisArm");
                                        LogHelper.d("blue", "queryXVRProtectStateCap set", (StackTraceElement) null);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Shows the spinner and runs BasePresenter2 for the channel with this presenter as its
     * callback.
     */
    public void queryAlarmOutputs(int channelID, Device device) {
        viewRef.get().showProgressDialog(StringRes2.loading, false);
        (new BasePresenter2(device, this, channelID)).execute(new String[0]);
    }

    /**
     * Read-modify-write of config 9300: it reads the config, sets bEnable to the requested value
     * and writes it back. showEventIndex gets 0 only when both calls succeed, and -1 for no login,
     * a failed read or a failed write; only a failed read logs the SDK error.
     */
    public void setDisableLinkage(final boolean disable, final Device device) {
        this.viewRef.get().showProgressDialog(StringRes2.loading, false);
        (new RxThread()).createThread(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if(loginHandle.handle == 0) {
                    viewRef.get().showEventIndex(-1);
                    return;
                }

                NET_CFG_DISABLE_LINKAGE cfg = new NET_CFG_DISABLE_LINKAGE();
                boolean isSensorSet = INetSDK.GetConfig(loginHandle.handle, 9300, 0xFFFFFFFF, cfg, 5000, null);
                if(isSensorSet) {
                    cfg.bEnable = disable;
                    isSensorSet = INetSDK.SetConfig(loginHandle.handle, 9300, 0xFFFFFFFF, cfg, 5000, null, null);
                    if(isSensorSet) {
                        viewRef.get().showEventIndex(0);
                        return;
                    }
                } else {
                    LogHelper.d("blue", "error = " + INetSDK.GetLastError(), (StackTraceElement) null);
                }

                viewRef.get().showEventIndex(-1);
            }
        });
    }

    /**
     * Reached only through the trigger-mode branch: stores the switch mode (flag set only on
     * result 0 with at least one control) and the result, then continues with alarm outs.
     */
    @Override
    public void notifyAlarmControlsQueried(final int result, final ALARM_CONTROL[] alarmControls) {
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(result == 0 && alarmControls != null && alarmControls.length > 0) {
                    alarmOutInfo.setHasSwithMode(true);
                    alarmOutInfo.setAlarmCtrol(alarmControls);
                }

                alarmOutInfo.setSwithModeResult(result);
                AlarmControlManager.getInstance().queryAlarmOuts(deviceModel.getDevice());
            }
        });
    }

    /**
     * Stores the alarm box outputs and result, then asks for horns named by the view's string. If
     * the view is gone the chain stops here, so neither horns nor any output are shown.
     */
    @Override
    public void notifyAlarmOutsLoaded(final int result, final ArrayList<AlarmboxAlarmOutInfo> outs) {
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(result == 0 && outs != null && outs.size() > 0) {
                    alarmOutInfo.setHasAlarmboxMode(true);
                    alarmOutInfo.setExAlarmOutputStates(outs);
                }

                alarmOutInfo.setAlarmboxModeResult(result);
                T view = viewRef.get();
                if(view == null) {
                    return;
                }
                AlarmControlManager.getInstance().queryAlarmHorns(deviceModel.getDevice(), view.getContextInfo().getString(StringRes2.alarmHornName));
            }
        });
    }

    /**
     * On result 0 with a device and schedule, opens the week time list as type_alarm_box with the
     * built sections and the device; on 0 with either missing, only the dialog is hidden. Any
     * other result is shown as the provider's error string for that code.
     */
    @Override
    public void onArmScheduleQueried(int result, NET_CFG_ARMSCHEDULE_INFO armScheduleInfo) {
        viewRef.get().hideProgressDialog();
        if(result == 0) {
            if(this.deviceModel.getDevice() != null && armScheduleInfo != null) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_alarm_box");
                bundle.putSerializable("time", this.buildWeekTimeSections(armScheduleInfo));
                bundle.putSerializable("device", this.deviceModel.getDevice());
                intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
                viewRef.get().openEventPage(intent, WeekDetectTimeListActivity.class);
            }
        } else {
            String errorTips = ProviderManager.getDMSSMainProvider().getErrorStr(ProviderManager.getAppProvider().getAppContext(), result, "");
            viewRef.get().showToastInfo(errorTips, 0);
        }

    }

    /**
     * First party of remoteBarrier: records the failure code, or puts the IO and alarm box counts
     * and arrays into resultIntent, then awaits on a pool thread so the caller's thread is not
     * blocked.
     */
    @Override
    public void onConfigLoaded(final int result, int ioCount, boolean hasFlash, int alarmBoxInCount, int alarmBoxOutCount, ArrayList<Integer> alarmBoxInArr, ArrayList<Integer> alarmBoxOutArr) {
        if(result != 0) {
            this.remoteConfigResult = false;
            this.remoteErrorCode = result;
        } else {
            this.resultIntent.putExtra("ioCount", ioCount);
            this.resultIntent.putExtra("hasFlash", hasFlash);
            this.resultIntent.putExtra("alarmBoxInCount", alarmBoxInCount);
            this.resultIntent.putExtra("alarmBoxOutCount", alarmBoxOutCount);
            this.resultIntent.putExtra("alarmBoxInArr", alarmBoxInArr);
            this.resultIntent.putExtra("alarmBoxOutArr", alarmBoxOutArr);
        }

        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogHelper.d("blue", "mRemoteCyclicBarrier 1", null);
                    remoteBarrier.await();
                } catch (BrokenBarrierException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the sound picker with three option names, and the selected index is the 1-based mute
     * scheme minus one. Example: muteScheme 2 preselects index 1, the second option. The page is
     * opened with request code 118 and eventId 154.
     */
    @Override
    public void onSoundOptionsQueried(int result, int muteScheme) {
        viewRef.get().hideProgressDialog();
        if(result == 0) {
            ArrayList audioNames = new ArrayList();
            audioNames.addAll(Arrays.asList(new String[]{ProviderManager.getAppProvider().getAppContext().getString(StringRes2.soundOptionFirst), ProviderManager.getAppProvider().getAppContext().getString(StringRes2.soundOptionSecond), ProviderManager.getAppProvider().getAppContext().getString(StringRes2.soundOptionThird)}));
            ArrayList integers = new ArrayList();
            integers.add(muteScheme - 1);
            Intent intent = new Intent();
            intent.putExtra("title", ProviderManager.getAppProvider().getAppContext().getString(StringRes2.soundSettingsTitle));
            intent.putStringArrayListExtra("item_titles", audioNames);
            intent.putIntegerArrayListExtra("item_selected_ids", integers);
            intent.putExtra("eventId", 154);
            viewRef.get().startActivityForResult2(intent, 118, SoundSpinnerActivity.class);
        } else {
            String errorTips = ProviderManager.getDMSSMainProvider().getErrorStr(ProviderManager.getAppProvider().getAppContext(), result, "");
            viewRef.get().showToastInfo(errorTips, 0);
        }

    }

    /**
     * Also called directly from the selectAlarmOutput worker thread, not only as a helper
     * callback.
     */
    @Override
    public void onEventIndexLoaded(int eventIndex) {
        viewRef.get().hideProgressDialog();
        viewRef.get().showEventIndex(eventIndex);
    }

    /**
     * Shows the spinner and starts DefenceHelper; its result comes back through the DefenceHelper
     * callback this class implements.
     */
    public void queryAlarmHornInfo(Device device) {
        viewRef.get().showProgressDialog(StringRes2.loading, false);
        (new DefenceHelper(device, this)).execute(new String[0]);
    }

    /**
     * Shows the spinner and starts LinkState; its result comes back through the LinkState
     * callback.
     */
    public void queryAlarmBoxState(Device device) {
        viewRef.get().showProgressDialog(StringRes2.loading, false);
        (new LinkState(device, this)).execute(new String[0]);
    }

    /**
     * Starts a fresh alarm output chain: a new accumulator, this presenter set as the
     * AlarmControlManager listener before the first query so every step's callback reaches it,
     * then the trigger-mode query.
     */
    public void startAlarmBoxQuery(Device device) {
        viewRef.get().showProgressDialog(StringRes2.loading, false);
        this.alarmOutInfo = new AllAlarmOutInfo();
        this.queryBarrier.reset();
        AlarmControlManager.getInstance().setListener(this);
        AlarmControlManager.getInstance().queryTriggerModes(device);
    }


    /**
     * The sound that the sound options page picked (a 0-based index of its three options) is written
     * back as the device's mute scheme, which is 1-based as onSoundOptionsQueried reads it.
     */
    public void selectAlarmOutput(final int selectIndex, final Device device) {
        this.viewRef.get().showProgressDialog(StringRes2.loading, false);
        (new RxThread()).createThread(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // With no login the SetConfig call is skipped and -1 is reported. Example:
                // selectIndex 0 writes mute scheme 1.
                boolean isSet = loginHandle.handle != 0 && INetSDK.SetConfig(loginHandle.handle, AlarmBoxConfigs.SOUND_OPTIONS, -1, new int[]{selectIndex + 1}, AlarmBoxConfigs.TIMEOUT, null, null);
                onEventIndexLoaded(isSet ? 0 : -1);
            }
        });
    }

    /**
     * The video standard of a device signed in on the LAN, read over its login; 1 is PAL and 2 NTSC,
     * as the standard row names them.
     */
    public void queryVideoStandard() {
        final Device device = deviceModel.getDevice();
        Handler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (viewRef.get() != null) {
                    viewRef.get().showDoorMessage(msg.what == 1 ? (String) msg.obj : null);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                NET_CFG_VIDEO_STANDARD standard = NetSdkApiModule.INSTANCE.getVideoStandard(loginHandle.handle).getData();
                // Values other than 1 and 2, or a missing config, give null, and the message is
                // still sent with what 1, so the view receives null for an unknown standard.
                String name = standard == null ? null : standard.emVideoStandard == 1 ? "PAL" : standard.emVideoStandard == 2 ? "NTSC" : null;
                handler.obtainMessage(1, name).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }

    /**
     * Reads the clock of a device signed in on the LAN; a device that doesn't answer is reported as
     * the failed setting results are.
     */
    public void queryDeviceTime(final Device device) {
        (new RxThread()).createThread(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // Only a failed read is reported; on success the view gets no call.
                boolean read = loginHandle.handle != 0 && NetSdkApiModule.INSTANCE.queryDeviceTime(loginHandle.handle).getSuccess();
                if (!read && viewRef.get() != null) {
                    viewRef.get().showEventIndex(-1);
                }
            }
        });
    }
}

/*
 * Presenter that runs device queries for a settings screen off the main thread and turns their
 * results into view calls: progress dialogs, toasts, and screens opened with result extras. The
 * alarm-output query is a chain. resetAlarmOutInfo asks for trigger modes. A trigger-mode result
 * leads to the alarm-box output query, going through the alarm-control query for one error code.
 * That leads to the alarm-light query, and the light result hands the accumulated alarmOutInfo to
 * the view. goRemoteConfig starts two queries that meet at a two-party CyclicBarrier before the
 * remote-config screen opens. getLocalUpgrade, refreshUpgradeState and LocalUpgradeWaiter share
 * flags and a CountDownLatch, so a refresh that arrives during a running version check waits for
 * it.
 */
package app.devicesettings;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.CFG_CAP_EVENTMANAGER_INFO;
import com.company.NetSDK.CFG_UPNP_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO;
import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE;
import com.company.NetSDK.NET_IN_CHECK_CLOUD_UPGRADER;
import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.company.NetSDK.NET_OUT_GET_CLOUD_UPGRADER_STATE;
import com.company.NetSDK.SDK_TSECT;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceDetailPresenter;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeLatestActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.LocalUpgradeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.SoundSpinnerActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekDetectTimeListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.TeleConfigListActivity;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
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

import querytask.AlarmBoxInfoTask;
import querytask.PlayConstants;
import querytask.PlayerAbility;

import alarmoutput.AlarmOutputManager;

import cloudupgrade.UpgradeProgressQueryTask;

import app.resources2.StringRes2;

import app.ralvovia.RemoteConfigTask;

import rx.Observable;

import app.contract2.DeviceSettingsView;

/**
 * Implements the callback interfaces of the tasks it starts, so each task passes this presenter in
 * and reports its result back through one of the methods below.
 */
public class DeviceSettingsPresenter2<T extends DeviceSettingsView> implements AlarmBoxInfoTask.Callback, PlayerAbility.Callback, PlayConstants.Callback, AlarmOutputManager.QueryListener, RemoteConfigTask.ConfigCallback {
    /**
     * Supplies the current device and channel number used when building result intents and
     * follow-up queries.
     */
    private DeviceDetailPresenter presenter;
    /**
     * Held weakly so the presenter does not keep the view alive; several callbacks check get() for
     * null before touching the view.
     */
    protected WeakReference<T> viewRef;

    /**
     * Four-party barrier that resetAlarmOutInfo resets at the start of each alarm-output query
     * round.
     */
    private CyclicBarrier syncBarrier = new CyclicBarrier(4);
    /**
     * Accumulates the result of every step in the alarm-output chain; resetAlarmOutInfo replaces
     * it so a new round never shows values from an earlier one.
     */
    private AllAlarmOutInfo alarmOutInfo = new AllAlarmOutInfo();
    /**
     * Collects extras from onConfigLoaded and the disable-linkage check, then is opened by the
     * remote-config barrier action; the same Intent is reused across goRemoteConfig calls, so a
     * later put overwrites the same key.
     */
    private Intent resultIntent = new Intent();
    /**
     * Starts true and is only set false by a failed onConfigLoaded; the barrier action in
     * goRemoteConfig resets it to true after showing the error.
     */
    private boolean remoteConfigResult = true;
    private int remoteErrorCode = 0;
    /**
     * Replaced on each goRemoteConfig call; onConfigLoaded and the queryDisableLinkageSupport
     * handler are its two parties.
     */
    private CyclicBarrier remoteCyclicBarrier;

    private Handler handler;

    public void release2(){
    }

    /**
     * Third step of the alarm-output chain: alarm-box entries are stored only when errorCode is 0
     * and the list is non-empty, but the error code is stored in every case, and the chain then
     * moves on to the alarm-light query.
     */
    @Override
    public void onAlarmBoxOutputResult(final int errorCode, final ArrayList<AlarmboxAlarmOutInfo> infoList) {
        // Runs on the shared pool, so the next query in the chain is issued from a pool thread
        // rather than from the callback's thread.
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(errorCode == 0 && infoList!=null&&infoList.size()>0){
                    alarmOutInfo.setHasAlarmboxMode(true);
                    alarmOutInfo.setExAlarmOutputStates(infoList);
                }
                alarmOutInfo.setAlarmboxModeResult(errorCode);
                // If the view is gone the chain stops here, so onAlarmLightResult and showAlarmOut
                // are never reached for this round.
                T view = viewRef.get();
                if (view == null) {
                    return;
                }
                // The localized output name is read from the view's context, which is why the view
                // must still exist before this query.
                AlarmOutputManager.getInstance().queryAlarmLight(presenter.getDevice(),view.getContextInfo().getString(StringRes2.alarmOutputName));
            }
        });
    }

    /**
     * Last step of the alarm-output chain: merges the light results and hands the whole
     * accumulated alarmOutInfo to the view, calling showAlarmOut from the pool thread.
     */
    @Override
    public void onAlarmLightResult(final int errorCode, final ArrayList<AlarmHornInfo> infoList) {
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(errorCode == 0 && infoList!=null&&infoList.size()>0){
                    alarmOutInfo.setHasAlarmLightMode(true);
                    alarmOutInfo.setAlarmLightOutStates(infoList);
                }
                alarmOutInfo.setAlarmLightModeResult(errorCode);
                if (viewRef.get() != null) {
                    viewRef.get().showAlarmOut(alarmOutInfo);
                }
            }
        });
    }

    @Override
    public void onTriggerModeQuery(int errorCode, TRIGGER_MODE_CONTROL[] triggerModes) {

    }

    /**
     * First step's result in the alarm-output chain, reached after resetAlarmOutInfo calls
     * queryTriggerMode.
     */
    @Override
    public void onTriggerModeResult(final int errorCode, final TRIGGER_MODE_CONTROL[] triggerModes) {
        // This single error code switches to the alarm-control query, whose result reaches
        // onAlarmControlResult; every other code, success or failure, is recorded and the chain
        // moves on to the alarm-box output query.
        if (errorCode == -2147483569) {

            AlarmOutputManager.getInstance().queryAlarmControl(presenter.getDevice());
        } else {
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (errorCode == 0 && triggerModes != null && triggerModes.length > 0) {
                        alarmOutInfo.setHasThreeMode(true);
                        alarmOutInfo.setAlarmTriggerMode(triggerModes);
                    }
                    alarmOutInfo.setThreeModeResult(errorCode);
                    AlarmOutputManager.getInstance().queryAlarmBoxOutput(presenter.getDevice());
                }
            });
        }

    }

    @Override
    public void onAlarmControlQuery(int errorCode, ALARM_CONTROL[] alarmControls) {

    }

    /**
     * Fallback branch of the chain: stores the switch-mode controls only on success with a
     * non-empty array, records the code either way, then joins the main path at the alarm-box
     * output query.
     */
    @Override
    public void onAlarmControlResult(final int errorCode, final ALARM_CONTROL[] alarmControls) {
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(errorCode == 0 && alarmControls!=null&& alarmControls.length>0){
                    alarmOutInfo.setHasSwithMode(true);
                    alarmOutInfo.setAlarmCtrol(alarmControls);
                }
                alarmOutInfo.setSwithModeResult(errorCode);
                AlarmOutputManager.getInstance().queryAlarmBoxOutput(presenter.getDevice());
            }
        });
    }

    public DeviceSettingsPresenter2(T view, DeviceDetailPresenter presenter, Handler handler) {
        this.viewRef = new WeakReference<>(view);
        this.presenter = presenter;
        this.handler = handler;
    }

    /**
     * On success, builds a three-entry sound list and opens the selection screen for result with
     * the device's current sound preselected; on failure, shows the error text the main provider
     * maps from the code.
     */
    @Override
    public void onSoundListResult(int errorCode, int curentId) {
        viewRef.get().hideProgressDialog();
        if (0 == errorCode) {
            ArrayList<String> list = new ArrayList<String>();
            String[] items = {ProviderManager.getAppProvider().getAppContext().getString(StringRes2.soundItemFirst),
                    ProviderManager.getAppProvider().getAppContext().getString(StringRes2.soundItemSecond),
                    ProviderManager.getAppProvider().getAppContext().getString(StringRes2.soundItemThird)};
            list.addAll(Arrays.asList(items));
            ArrayList<Integer> indexList = new ArrayList<Integer>();
            // curentId is 1-based while the list index is 0-based, so curentId 2 preselects the
            // second entry at index 1.
            indexList.add(curentId - 1);

            Intent i = new Intent();
            i.putExtra("title", ProviderManager.getAppProvider().getAppContext().getString(StringRes2.deviceSoundTitle));
            i.putStringArrayListExtra("item_titles", list);
            i.putIntegerArrayListExtra("item_selected_ids", indexList);
            i.putExtra("eventId", 154);
            viewRef.get().openActivityForResult(i, 118, SoundSpinnerActivity.class);
        }else{
            String errorStr= ProviderManager.getDMSSMainProvider().getErrorStr(ProviderManager.getAppProvider().getAppContext(), errorCode, "");
            viewRef.get().showToastInfo(errorStr,0);
        }
    }

    /**
     * Hides the dialog opened by the query methods and passes the raw error code to the view
     * unchanged.
     */
    @Override
    public void onErrorResult(int errorCode) {
        viewRef.get().hideProgressDialog();
        viewRef.get().showStatus(errorCode);
    }

    /**
     * On success, converts the arm schedule into a day-to-sections map and opens the week time
     * list for the alarm-box type; on failure, shows the mapped error text.
     */
    @Override
    public void onWeekScheduleResult(int ret, NET_CFG_ARMSCHEDULE_INFO netCfgArmscheduleInfo) {
        viewRef.get().hideProgressDialog();
        if (0 == ret) {
            // A missing device or schedule returns quietly after the dialog has already been
            // hidden, with no message shown.
            if (presenter.getDevice() == null || netCfgArmscheduleInfo == null) {
                return;
            }
            HashMap<Integer, ArrayList<DetectWeekTimeBean>> timeMap = buildWeekTimeMap(netCfgArmscheduleInfo);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("type", "type_alarm_box");
            bundle.putSerializable("time", timeMap);
            bundle.putSerializable("device", presenter.getDevice());
            intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
            viewRef.get().openActivityClass(intent,WeekDetectTimeListActivity.class);
        } else {
            String errorStr= ProviderManager.getDMSSMainProvider().getErrorStr(ProviderManager.getAppProvider().getAppContext(), ret, "");
            viewRef.get().showToastInfo(errorStr,0);
        }
    }

    /**
     * First party of the remote-config barrier: a failure records the code for the barrier
     * action's toast, while a success copies the counts and arrays into resultIntent for the
     * remote-config screen.
     */
    @Override
    public void onConfigLoaded(int result, int ioCount, boolean hasFlashlight, int alarmBoxInCount, int alarmBoxOutCount, ArrayList<Integer> alarmBoxInArr, ArrayList<Integer> alarmBoxOutArr) {
        if (0 != result) {
            remoteConfigResult = false;
            remoteErrorCode = result;
        } else {
            resultIntent.putExtra("ioCount", ioCount);
            resultIntent.putExtra("hasFlash", hasFlashlight);
            resultIntent.putExtra("alarmBoxInCount", alarmBoxInCount);
            resultIntent.putExtra("alarmBoxOutCount", alarmBoxOutCount);
            resultIntent.putExtra("alarmBoxInArr", alarmBoxInArr);
            resultIntent.putExtra("alarmBoxOutArr", alarmBoxOutArr);
        }

        // The await runs on a pool thread so the caller's thread is not held while the second
        // party is still pending; the barrier action then runs on whichever thread arrives last.
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogHelper.d("blue", "mRemoteCyclicBarrier 1", null);
                    remoteCyclicBarrier.await();
                } catch (BrokenBarrierException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds seven day lists keyed 0 to 6, each with six formatted sections, from stuTimeSection,
     * which must have at least seven rows of six entries.
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> buildWeekTimeMap(NET_CFG_ARMSCHEDULE_INFO netCfgArmscheduleInfo) {
        HashMap<Integer, ArrayList<DetectWeekTimeBean>> timeMap = new HashMap<>();
        SDK_TSECT[][] times = netCfgArmscheduleInfo.stuTimeSection;
        for (int i = 0; i < 7; i++) {
            ArrayList<DetectWeekTimeBean> timeDetect = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                // Locale.US keeps the digits ASCII. For example, begin 8:0 and end 24:0 becomes
                // "08:00 - 24:00", which clampEndTime turns into "08:00 - 23:59".
                String stringTime = String.format(Locale.US, "%02d:%02d - %02d:%02d", times[i][j].iBeginHour, times[i][j].iBeginMin,
                        times[i][j].iEndHour, times[i][j].iEndMin);
                stringTime = clampEndTime(stringTime);
                timeDetect.add(new DetectWeekTimeBean(times[i][j].bEnable, stringTime));
            }
            timeMap.put(i, timeDetect);
        }
        return timeMap;
    }

    /**
     * Opens the local upgrade screen with the device's upgrade state when the state query
     * succeeds, or with stout_state false when it fails. upgradeInfo is always added and comes
     * from an earlier successful getLocalUpgrade, which is why refreshUpgradeState calls this only
     * after localUpgradeDone is set.
     */
    final void queryUpgradeProgress(final Device device) {
        LogHelper.d("blue", "getUpgradeProgress first", null);

        viewRef.get().showProgressDialog(StringRes2.loadingMessage, false);
        UpgradeProgressQueryTask task = new UpgradeProgressQueryTask(device, 0, new UpgradeProgressQueryTask.UpgradeExecuteListener() {
            @Override
            public void onUpgradeStateResult(int result, int exParam, NET_OUT_GET_CLOUD_UPGRADER_STATE stout) {

                viewRef.get().hideProgressDialog();
                Intent intent = new Intent();

                if (result == 0) {
                    LogHelper.d("blue", "getUpgradeProgress first state = " + stout.emState + ", progress = " + stout.nProgress, null);
                    intent.putExtra("stout", stout);
                    intent.putExtra("stout_state", true);
                } else {
                    LogHelper.d("blue", "CloudUpdateQueryProgress failed", null);
                    intent.putExtra("stout_state", false);

                }
                intent.putExtra("upgradeInfo", upgradeInfo);
                intent.putExtra("deviceId", device.getId());
                viewRef.get().openActivityClass(intent,LocalUpgradeActivity.class);
            }

            @Override
            public void onLoginHandle(LoginHandle loginHandle) {

            }
        });
        task.execute(new String[0]);
    }

    /**
     * Starts a fresh alarm-output round by replacing the accumulator, resetting the barrier and
     * registering this presenter as the listener before the first query.
     */
    public void resetAlarmOutInfo(final Device device) {

        viewRef.get().showProgressDialog(StringRes2.loadingMessage, false);

        //执行操作前，这里应该重置一下syncBarrier对象
        alarmOutInfo = new AllAlarmOutInfo();
        syncBarrier.reset();

        //依次查询各种报警输出配置信息
        AlarmOutputManager.getInstance().setListener(this);
        // Results flow onTriggerModeResult, then onAlarmBoxOutputResult, then onAlarmLightResult,
        // with onAlarmControlResult inserted for one trigger-mode error code.
        AlarmOutputManager.getInstance().queryTriggerMode(device);


    }

    /**
     * Second party of the remote-config barrier: a worker asks the device for its event-manager
     * capabilities, and the handler stores notSupportEventManager as the inverse of the answer
     * before joining the barrier.
     */
    private void queryDisableLinkageSupport(final Device device) {
        // A Handler built with no Looper argument binds to the looper of the thread that calls
        // goRemoteConfig, so handleMessage runs there.
        Handler hanlder = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // doTask always sends what 1; any other what value is treated as no support.
                if (msg.what == 1) {
                    Boolean supported = (Boolean) msg.obj;
                    resultIntent.putExtra("notSupportEventManager", !supported);
                } else {
                    resultIntent.putExtra("notSupportEventManager", true);
                }
                DMSSThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogHelper.d("blue", "mRemoteCyclicBarrier 2", null);
                            remoteCyclicBarrier.await();
                        } catch (BrokenBarrierException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(hanlder) {
            @Override
            public void doTask() throws BusinessException {
                CFG_CAP_EVENTMANAGER_INFO capinfo = new CFG_CAP_EVENTMANAGER_INFO();
                char[] out = new char[10240];
                Integer error = new Integer(0);
                boolean result = false;
                // Support is reported only when the query succeeds, the data parses and
                // nSupportDisableLinkageTimeSection equals exactly 1; every other path leaves
                // result false.
                if (INetSDK.QueryNewSystemInfo(LoginModule.instance().getLoginHandle(device).handle, "eventManager.getCaps", 0, out, error, 5000)) {
                    result = INetSDK.ParseData("eventManager.getCaps", out, capinfo, null);
                    if (!result) {
                        LogHelper.d("gdmss", "INetSDK.ParseData CFG_CAP_CMD_EVENTMANAGER error", null);
                    } else {
                        if (capinfo.nSupportDisableLinkageTimeSection == 1) {
                            result = true;
                        } else {
                            result = false;
                        }
                        LogHelper.d("gdmss", "nSupportDisableLinkageTimeSection is :" + capinfo.nSupportDisableLinkageTimeSection, null);
                    }
                } else {
                    LogHelper.d("gdmss", "INetSDK.QueryNewSystemInfo CFG_CAP_CMD_EVENTMANAGER error", null);
                    result = false;
                }
                // If getHander returns null no message is sent, so this party never reaches the
                // barrier.
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        RxThread rc = new RxThread();
        rc.createThread(baseRxOnSubscribe);
    }

    /**
     * Rewrites only an end time of exactly "24:00" to "23:59"; "24:00 - 24:00" becomes "24:00 -
     * 23:59", while null or empty input is returned unchanged.
     */
    private String clampEndTime(String time) {
        String returnTime = time;
        if (StringUtils.notNullNorEmpty(time)) {
            if (time.contains("24:00")) {
                String timeValue[] = time.split(" - ");
                if (timeValue[1].equals("24:00")) {
                    returnTime = timeValue[0] + " - 23:59";
                }
            }
        }
        return returnTime;
    }

    /**
     * This presenter is passed as the task's callback, so the dialog shown here is hidden by
     * whichever callback the task invokes.
     */
    public void queryAlarmBoxInfo(final Device device) {

        viewRef.get().showProgressDialog(StringRes2.loadingMessage, false);
        new AlarmBoxInfoTask(device, this).execute(new String[0]);
    }

    /**
     * Passes this presenter as the callback, so the dialog shown here is hidden by the callback
     * the task reports to.
     */
    public void queryAlarmSound(final Device device) {

        viewRef.get().showProgressDialog(StringRes2.loadingMessage, false);
        new PlayerAbility(device, this).execute(new String[0]);
    }

    /**
     * type is forwarded to the task unchanged, and this presenter receives its result.
     */
    public void queryAlarmOutput(final int type, final Device device) {
        viewRef.get().showProgressDialog(StringRes2.loadingMessage, false);
        new PlayConstants(device, this, type).execute(new String[0]);
    }


    /**
     * Fetches a config by command into a buffer of outBufSize chars, then parses it into out; the
     * result is true only when both the fetch and the parse succeed.
     */
    private boolean getDevConfig(String cmd, Object out, long userLoginID, int nChannelID, int outBufSize) {
        boolean result = false;
        char[] buffer = new char[outBufSize];
        if (INetSDK.GetNewDevConfig(userLoginID, cmd, nChannelID, buffer, outBufSize, 0, 10000)) {
            result = INetSDK.ParseData(cmd, buffer, out, null);
            if (result) {
                result = true;
            } else {
                Log.d("ftc", "Parse $strCmd Config Failed!");
            }
        } else {
            Log.d("ftc", "Get$strCmd Config Failed!");
        }

        return result;
    }

    //本地升级信息是否获取成功
    boolean localUpgradeDone = false;
    /**
     * Written on the worker thread from GetLastError before the result message is sent, so the
     * handler and LocalUpgradeWaiter read this check's value; it is -1 before any check.
     */
    int lastErrorCode = -1;

    /**
     * True from the start of getLocalUpgrade until its handler runs with the view present; while
     * it is true, refreshUpgradeState waits instead of starting another check.
     */
    private boolean localUpgradeRunning = false;
    //查询设备的升级版本任务一定要比查询设备的升级状态早执行
    CountDownLatch localUpgradeLatch = new CountDownLatch(1);
    /**
     * Set only from a successful check result and read by queryUpgradeProgress and
     * LocalUpgradeWaiter.
     */
    NET_OUT_CHECK_CLOUD_UPGRADER upgradeInfo;

    /**
     * If a check is running, waits for it on a pool thread through LocalUpgradeWaiter. If a check
     * has already succeeded, it goes straight to the progress query. Otherwise it reruns the check
     * with isRefresh true, whose handler then opens the next screen itself.
     */
    public void refreshUpgradeState(final Device device) {
        LogHelper.d("blue", "mIsGetLocalUpgradeState = " + localUpgradeRunning, null);
        if (localUpgradeRunning) {
            viewRef.get().showProgressDialog(StringRes2.loadingMessage, false);
            // Bound to the calling thread's looper; LocalUpgradeWaiter later posts
            // UpgradeDoneRunnable here so the progress query starts on this thread.
            final Handler upgradeHandler = new Handler();
            DMSSThreadPool.getInstance().execute(new LocalUpgradeWaiter(this, upgradeHandler, device));

        } else {
            if (localUpgradeDone) {
                queryUpgradeProgress(device);
            } else {//这里应该遵循这样的逻辑：正常进入升级，或者是销毁界面后再创建界面，并且在第一次查询升级版本时发现了错误，则重来查一次升级版本
                viewRef.get().showProgressDialog(StringRes2.loadingMessage, false);
                getLocalUpgrade(device, true);
            }
        }
    }

    public void getLocalUpgrade(final Device device, final boolean isRefresh) {
        LogHelper.d("blue", "getLocalUpgrade", null);
        // Set before the worker starts, so refreshUpgradeState waits on the latch instead of
        // starting a second check. The latch is renewed when no check is running.
        if (!localUpgradeRunning) {
            localUpgradeLatch = new CountDownLatch(1);
        }
        localUpgradeRunning = true;
        // When the view is gone, the message is only logged: the flags keep their values and the
        // latch is not counted down.
        final Handler handle = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().hideProgressDialog();
                    localUpgradeRunning = false;
                    if (msg.what == 1) {
                        localUpgradeDone = true;
                        upgradeInfo = (NET_OUT_CHECK_CLOUD_UPGRADER) msg.obj;
                        LogHelper.d("blue", "szOldVersion = " + new String(upgradeInfo.szOldVersion).trim(), null);
                        LogHelper.d("blue", "szNewVersion = " + new String(upgradeInfo.szNewVersion).trim(), null);
                        viewRef.get().showUpgradeCheck(true, upgradeInfo);
                        if (isRefresh) {
                            // emState 0 or 1 opens the latest-version screen and returns early, so
                            // the latch is counted down here because the shared countDown below is
                            // skipped.
                            if ((upgradeInfo.emState == 0) || upgradeInfo.emState == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("currentVersion", new String(upgradeInfo.szOldVersion).trim());
                                viewRef.get().openActivityClass(intent, CloudUpgradeLatestActivity.class);
                                localUpgradeLatch.countDown();
                                return;
                            } else {
                                queryUpgradeProgress(device);
                            }
                        }
                    } else {
                        viewRef.get().showUpgradeCheck(false, null);
                        if (isRefresh) {
                            // This one error code picks the request-error toast; every other
                            // failure shows the common error toast.
                            if(lastErrorCode == -2147483569){
                                viewRef.get().showToastInfo(StringRes2.requestErrorTip,0);
                            }else{
                                viewRef.get().showToastInfo(StringRes2.commonErrorTip,0);
                            }
                        }
                        LogHelper.d("blue", "getLocalUpgrade failed", null);
                        localUpgradeDone = false;
                    }
                    // Released for success and failure alike, so LocalUpgradeWaiter wakes either
                    // way.
                    localUpgradeLatch.countDown();
                } else {
                    LogHelper.d("blue", "getLocalUpgrade mView is null", null);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handle) {
            @Override
            public void doTask() throws BusinessException {
                NET_IN_CHECK_CLOUD_UPGRADER inPtr = new NET_IN_CHECK_CLOUD_UPGRADER();
                NET_OUT_CHECK_CLOUD_UPGRADER outPtr = new NET_OUT_CHECK_CLOUD_UPGRADER();
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                int dvrType = loginHandle.dvrType;
                // outPtr is sent even when the check fails, but the handler reads it only for what
                // 1.
                boolean flag = INetSDK.CheckCloudUpgrader(loginHandle.handle, inPtr, outPtr, 5000);
                LogHelper.d("blue", "getLocalUpgrade ret = " + flag + ", errorCode = " + INetSDK.GetLastError(), null);
                lastErrorCode = INetSDK.GetLastError();
                int what = 0;
                if (flag == true) {
                    what = 1;
                } else {
                    what = 0;
                }
                handle.obtainMessage(what, outPtr).sendToTarget();
            }
        };
        RxThread rc = new RxThread();
        rc.createThread(baseRxOnSubscribe);
    }

    /**
     * Reads the disable-linkage config and reports through showRange: (-1, -1) when there is no
     * login or the read fails, (0, 1) when it is enabled, and (0, 0) when it is disabled.
     */
    public void queryLinkageStatus(final Device device) {
        RxThread rc = new RxThread();
        Observable.OnSubscribe checkUpgradeCall = new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (loginHandle.handle == 0) {
                    if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().showRange(-1, -1);
                    }
                    return;
                }

                boolean flag;
                NET_CFG_DISABLE_LINKAGE linkageStatus = new NET_CFG_DISABLE_LINKAGE();
                flag = INetSDK.GetConfig(loginHandle.handle, 9300, -1, linkageStatus, 5000, null);
                if (flag) {
                    if (linkageStatus.bEnable) {
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().showRange(0, 1);
                        }
                    } else {
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().showRange(0, 0);
                        }
                    }
                } else {
                    if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().showRange(-1, -1);

                    }
                }
            }
        };
        rc.createThread(checkUpgradeCall);
    }

    /**
     * Read-modify-write of the disable-linkage config, reported through showMode: 0 when the write
     * succeeds, and -1 for no login, a failed read or a failed write.
     */
    public void setDisableLinkage(final boolean isNeedShow, final Device device) {
        viewRef.get().showProgressDialog(StringRes2.loadingMessage, false);

        RxThread rc = new RxThread();
        Observable.OnSubscribe checkUpgradeCall = new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                boolean flag;
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (loginHandle.handle == 0) {
                    viewRef.get().showMode(-1);
                    return;
                }
                NET_CFG_DISABLE_LINKAGE linkageStatus = new NET_CFG_DISABLE_LINKAGE();
                flag = INetSDK.GetConfig(loginHandle.handle, 9300, -1, linkageStatus, 5000, null);
                if (flag) {
                    // Reading first keeps the other fields as the device returned them, so only
                    // bEnable changes on the write.
                    linkageStatus.bEnable = isNeedShow;
                    flag = INetSDK.SetConfig(loginHandle.handle, 9300, -1, linkageStatus, 5000, null, null);
                    if (flag) {
                        viewRef.get().showMode(0);
                    } else {
                        viewRef.get().showMode(-1);
                    }
                } else {
                    LogHelper.d("blue", "error = " + INetSDK.GetLastError(), null);
                    viewRef.get().showMode(-1);
                }
            }
        };
        rc.createThread(checkUpgradeCall);
    }

    /**
     * msg.what 1 means the UPnP config was read. A zero login handle sends a failure message.
     */
    public void queryUPnPStatus(final Device device) {
        viewRef.get().showProgressDialog(StringRes2.loadingMessage, false);
        // Hides the dialog, then calls showDone for what 1 and shows the request-error toast
        // otherwise; the config payload is not read here.
        final DHBaseHandler upnpHandler = new DHBaseHandler(viewRef) {
            @Override
            protected void handleBusiness(Message msg) {
                viewRef.get().hideProgressDialog();
                if (1 == msg.what) {
                    viewRef.get().showDone();
                } else {

                    viewRef.get().showToastInfo(StringRes2.requestErrorTip,0);
                }
            }

        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(upnpHandler) {
            @Override
            public void doTask() throws BusinessException {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (loginHandle.handle != 0) {
                    boolean isGetUPnPSuccess;
                    CFG_UPNP_INFO stInfo = new CFG_UPNP_INFO(16);
                    // The buffer holds 2 * 1024 * 1024 = 2,097,152 chars for the fetched config
                    // text.
                    isGetUPnPSuccess = getDevConfig("UPnP", stInfo, loginHandle.handle, -1, 2 * 1024 * 1024);
                    Log.d("ftc", "getUPnPStatus stInfo = " + stInfo);
                    if (isGetUPnPSuccess) {
                        upnpHandler.obtainMessage(1, stInfo).sendToTarget();
                    } else {
                        upnpHandler.obtainMessage(2, null).sendToTarget();
                    }
                } else {
                    upnpHandler.obtainMessage(2, null).sendToTarget();
                }
            }
        };

        RxThread rc = new RxThread();
        rc.createThread(baseRxOnSubscribe);
    }

    /**
     * The barrier action runs once, when both onConfigLoaded and the disable-linkage handler have
     * arrived, on the last arriving thread. On success it adds the id, channel count and device to
     * resultIntent and opens the remote-config screen for result; on failure it picks a toast by
     * error code.
     */
    public void goRemoteConfig(final Device device) {

        viewRef.get().showProgressDialog(StringRes2.loadingMessage, false);
        remoteCyclicBarrier = new CyclicBarrier(2, new Runnable() {
            @Override
            public void run() {
                LogHelper.d("blue", "mRemoteCyclicBarrier 3 mRemoteConfigResult = " + remoteConfigResult, null);
                viewRef.get().hideProgressDialog();
                if (remoteConfigResult) {
                    resultIntent.putExtra("id", presenter.getDevice().getId());
                    resultIntent.putExtra("channelNum", presenter.getChannelNum());
                    resultIntent.putExtra("device", presenter.getDevice());
                    viewRef.get().openActivityForResult(resultIntent, 204, TeleConfigListActivity.class);
                } else {
                    // The password check comes first, so a code that is both a password error and
                    // a user-locked error shows the password toast.
                    if (P2PLoginHelper.isDevPwdErrorWithoutUnlock(remoteErrorCode) || remoteErrorCode == 101) {
                        viewRef.get().showToastInfo(StringRes2.devicePasswordErrorTip);
                    } else if (P2PLoginHelper.isUserLockedError(remoteErrorCode)) {
                        viewRef.get().showToastInfo(StringRes2.userLockedTip);
                    } else {
                        viewRef.get().showToastInfo(StringRes2.commonErrorTip,0);
                    }
                    // Restores the success defaults so the next goRemoteConfig attempt does not
                    // reuse this failure.
                    remoteConfigResult = true;
                    remoteErrorCode = 0;
                }
            }
        });
        LogHelper.d("blue", "goRemoteConfig start", null);
        RemoteConfigTask task = new RemoteConfigTask(device, this);
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        // Started right after the config task so both barrier parties run at the same time.
        queryDisableLinkageSupport(device);
    }

    /**
     * Navigates through ARouter with the device in a bundle under seria_param and eventId under
     * integer_param.
     */
    public void openWiredActivity(int eventId, final Device device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);
        ARouter.getInstance().build("/DeviceModule/activity/ WiredCommonActivity").withBundle("seria_param", bundle)
                .withInt("integer_param", eventId).navigation();
    }

    /**
     * Applies only to a non-null device with the channel unset or a single channel, and a cloud
     * device that is absent or of a type other than 11; a cached ArmDisArm ability skips the
     * device query.
     */
    public void queryArmDisarmCap(final Device device) {
        if (device != null && (presenter.isChannelUnset() || device.getChannelCount() == 1) && (device.getCloudDevice() == null || device.getCloudDevice().getDeviceType() != 11)) {
            Boolean flag = DeviceAbilityCache.newInstance().hasAbility(device.getId(), "ArmDisArm");
            if (!flag) {

                Observable.OnSubscribe observable = new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        LogHelper.d("blue", "queryXVRProtectStateCap start", null);
                        CFG_CAP_EVENTMANAGER_INFO capinfo = new CFG_CAP_EVENTMANAGER_INFO();
                        boolean result = false;
                        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                        if (loginHandle.handle != 0) {
                            char[] out = new char[1024];
                            Integer error = new Integer(0);
                            if (INetSDK.QueryNewSystemInfo(loginHandle.handle, "eventManager.getCaps", 0, out, error, 5000)) {
                                result = INetSDK.ParseData("eventManager.getCaps", out, capinfo, null);
                                if (result) {
                                    // A nonzero nSupportDisableLinkage counts as support; a failed
                                    // login, query or parse leaves result false.
                                    if (capinfo.nSupportDisableLinkage == 0) {
                                        result = false;
                                    } else {
                                        result = true;
                                    }
                                }
                            }
                        }

                        if (viewRef.get() != null) {
                            LogHelper.d("blue", "queryXVRProtectStateCap", null);
                            // Type 16 suppresses only the view update, while a positive result is
                            // still cached below.
                            if (device.getCloudDevice() == null || device.getCloudDevice().getDeviceType() != 16) {
                                viewRef.get().showTotal(result ? 0 : -1);
                            }
                            // Only positive answers are cached, so a device without support is
                            // queried again on each call.
                            if (result == true) {
                                DeviceAbilityCache.newInstance().setAbility(device.getId(), "ArmDisArm");
                                LogHelper.d("blue", "queryXVRProtectStateCap set", null);
                            }
                        }
                    }
                };
                RxThread rc = new RxThread();
                rc.createThread(observable);
            } else {
                LogHelper.d("blue", "queryXVRProtectStateCap cache", null);
                if (device.getCloudDevice() == null || device.getCloudDevice().getDeviceType() != 16) {
                    viewRef.get().showTotal(0);
                }
            }
        }
    }

}

/*
 * Drives a cloud firmware-upgrade screen. dispatchIntentData shows the current and new versions
 * from intent extras, stopPlayer starts the upgrade through UpgradeExecuteTask, and
 * onExecuteUpgradeResult starts progress polling on success. Polling uses a Timer that ticks once
 * a second and launches one UpgradeQueryTask per tick. Each answer returns to
 * onUpgradeStateQueried, which updates the view and decides whether to keep polling. The polling
 * flag is shared by the timer thread, the callbacks and the view-driven methods: stopPolling
 * clears it, and only stopPlayer sets it back before a new upgrade.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import ability.ErrorMessageView;
import ability.PlayerPresenter;

import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.company.NetSDK.NET_OUT_GET_CLOUD_UPGRADER_STATE;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;

import java.util.Timer;
import java.util.TimerTask;

import firmwareupgrade.UpgradeExecuteTask;
import upgrade.UpgradeQueryTask;

import resources.StringRes;

public class CloudUpgradePresenter<T extends ErrorMessageView> extends BasePresenter<T> implements PlayerPresenter, UpgradeExecuteTask.UpgradeExecuteCallback, UpgradeQueryTask.UpgradeQueryCallback {
    /**
     * Non-null only while a polling schedule is active; cancelTimer sets it back to null.
     */
    private Timer timer;
    /**
     * Checked when scheduling, on each tick and on each query result, so answers that arrive after
     * stopPolling are ignored.
     */
    private boolean polling = true;
    /**
     * Counts ticks in the current polling run; startProgressPolling resets it.
     */
    private int loopCount = 0;
    private NET_OUT_CHECK_CLOUD_UPGRADER upgradeInfo;
    /**
     * Holds the last state passed to onUpgradeStateQueried, which can be null after a failed
     * query; the timer's stall check reads it.
     */
    private NET_OUT_GET_CLOUD_UPGRADER_STATE upgradeState;
    private Device device;
    /**
     * Set only by onLoginResult; while it is null the dvrType stall check never fires.
     */
    private LoginHandle loginHandle;
    private Context context;

    public CloudUpgradePresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * Exceptions are printed and swallowed so that callers continue.
     */
    private void cancelTimer() {
        try {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startProgressPolling() {
        // Cancelling first keeps at most one schedule running per presenter.
        cancelTimer();
        if (!polling) {
            return;
        }
        loopCount = 0;
        timer = new Timer();
        // The first tick fires at once, then every 1000 ms on the Timer's own thread.
        timer.scheduleAtFixedRate(new TimerTask() {

            private void showTimeout() {
                mView.get().showToastInfo(StringRes.timeout);
                mView.get().showErrorCode(4);
                mView.get().showStatusText(context.getString(StringRes.un_used), 0);
            }

            private void hideProgress() {
                mView.get().showErrorCode(4);
            }

            @Override
            public void run() {
                if (polling) {
                    // loopCount is incremented after it is logged, so the nth tick logs n-1 and
                    // leaves loopCount at n.
                    LogHelper.d("blue", "getUpgradeProgress loop" + loopCount++, null);
                    // The 600th tick, about 599 seconds after the first, ends polling with a
                    // timeout. View calls are posted to the main looper because this code runs on
                    // the timer thread.
                    if (loopCount >= 600) {
                        stopPolling();
                        new Handler(Looper.getMainLooper()).post(this::showTimeout);

                    } else if (loopCount >= 15 && upgradeState != null
                            && upgradeState.emState == 3
                            && upgradeState.nProgress == 0
                            && loginHandle != null && loginHandle.dvrType == 20) {
                        // dvrType 20 devices that stay at state 3 without progress stop polling
                        stopPolling();
                        // Unlike the timeout, this only sets view code 4 and shows no toast.
                        new Handler(Looper.getMainLooper()).post(this::hideProgress);
                    } else {
                        // One query task is started per tick whether or not the previous one has
                        // answered. Results come back through onUpgradeStateQueried.
                        UpgradeQueryTask task = new UpgradeQueryTask(device, 0, CloudUpgradePresenter.this);
                        task.execute();
                    }
                }
            }
        }, 0, 1000);
    }

    @Override
    public void onLoginResult(LoginHandle loginHandle) {
        // Kept only for the stall check in the polling timer.
        this.loginHandle = loginHandle;
    }

    /**
     * Both steps are needed: clearing the flag drops answers from query tasks already running, and
     * cancelling the timer stops new ticks.
     */
    public void stopPolling() {
        polling = false;
        cancelTimer();
    }

    /** The screen is closing: no more progress queries. */
    @Override
    public void release() {
        stopPolling();
    }

    @Override
    public void onExecuteUpgradeResult(int result) {
        // Hides the dialog that stopPlayer opened.
        mView.get().hideProgressDialog();
        LogHelper.d("blue", "executeUpgrade result = " + result, null);
        if (result == 0) {//请求成功
            // On result 0 the view gets code 1 and polling starts; any other result shows a
            // timeout toast and code 0.
            mView.get().showErrorCode(1);
            //刷新下载进度
            startProgressPolling();
        } else {//请求失败
            mView.get().showToastInfo(StringRes.timeout);
            mView.get().showErrorCode(0);
        }
    }

    @Override
    public String getPlayerUrl() {
        // Needs upgradeInfo from dispatchIntentData; returns szNewVersion decoded as a string.
        String newVersion = StringUtility.byteArray2String(upgradeInfo.szNewVersion);
        return newVersion;
    }

    @Override
    public void startPlayer() {
        stopPolling();
    }

    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);

        if (data != null) {
            // Without the deviceId extra, device stays null and the tasks receive null.
            int deviceId = data.getIntExtra("deviceId", -1);
            upgradeInfo = (NET_OUT_CHECK_CLOUD_UPGRADER) data.getSerializableExtra("upgradeInfo");
            if (deviceId != -1) {
                device = DeviceManager.instance().getDeviceByID(deviceId);
            }
            if (upgradeInfo != null) {
                boolean hasUpgrade;
                // emState 0 and 1 mean no upgrade is offered; every other value, unlisted ones
                // included, counts as available.
                switch (upgradeInfo.emState) {
                    case 0:
                        hasUpgrade = false;
                        break;
                    case 1:
                        hasUpgrade = false;
                        break;
                    default:
                        hasUpgrade = true;
                }

                String oldVersion = StringUtility.byteArray2String(upgradeInfo.szOldVersion);
                // The old version is shown whether or not an upgrade is offered.
                mView.get().showHintText(oldVersion);

                if (hasUpgrade) {
                    String newVersion = StringUtility.byteArray2String(upgradeInfo.szNewVersion);
                    String attention = StringUtility.byteArray2String(upgradeInfo.szAttention);
                    mView.get().showErrorTitle(newVersion);
                    mView.get().showErrorDetail(attention);
                    mView.get().showErrorCode(0);
                } else {
                    mView.get().showErrorCode(1000);
                }

                //获取当前升级状态
                if (hasUpgrade) {
                    // The stout_state and stout extras let the screen resume an upgrade already in
                    // progress, starting polling without a new execute call.
                    boolean stoutState = data.getBooleanExtra("stout_state", false);
                    NET_OUT_GET_CLOUD_UPGRADER_STATE stout = (NET_OUT_GET_CLOUD_UPGRADER_STATE) data.getSerializableExtra("stout");
                    if (stoutState && stout != null) {
                        switch (stout.emState) {
                            case 2:
                                mView.get().showErrorIcon(0);
                                mView.get().showWarningText("Preparing");
                                break;
                            case 3:
                                mView.get().showErrorIcon(stout.nProgress);
                                mView.get().showWarningText(context.getString(StringRes.downloading) + " " + stout.nProgress + "%");
                                break;
                            case 5:
                                mView.get().showErrorIcon(stout.nProgress);
                                mView.get().showWarningText(context.getString(StringRes.upgrading) + " " + stout.nProgress + "%");
                                break;
                            default:
                                // Any other stout state returns here, which skips code 2 and
                                // polling and keeps the code-0 view set above.
                                return;
                        }
                        mView.get().showErrorCode(2);
                        startProgressPolling();
                    }
                }
            }
        }
    }

    @Override
    public void stopPlayer() {
        LogHelper.d("blue", "executeUpgrade", null);
        // Re-arms the gate that an earlier stopPolling cleared; without this, startProgressPolling
        // in onExecuteUpgradeResult would return at once.
        polling = true;
        mView.get().showProgressDialog(StringRes.HandleProgress, false);
        UpgradeExecuteTask task = new UpgradeExecuteTask(device, upgradeInfo, this);
        task.execute();
    }

    @Override
    public void onUpgradeStateQueried(int result, int ret, NET_OUT_GET_CLOUD_UPGRADER_STATE state) {
        // Drops answers from tasks started before polling stopped.
        if (!polling) {
            return;
        }
        // Stored before the success check, so a failed query can set it to null.
        upgradeState = state;
        if (result == 0 && state != null) {
            LogHelper.d("blue", "getUpgradeProgress loop state = " + state.emState + ", progress = " + state.nProgress, null);
            // Defaults to stopping. Only states 2, 3, 5 with progress up to 100, and unlisted
            // states keep the timer running; state 8 clears the flag but stops polling itself.
            boolean stopQuery = true;
            switch (state.emState) {
                case 0:
                    mView.get().showErrorIcon(0);
                    mView.get().showWarningText("Unknown");
                    mView.get().showStatusText(context.getString(StringRes.un_used), 0);
                    break;
                case 1:
                    mView.get().showErrorIcon(0);
                    mView.get().showWarningText("Noupgrade");
                    mView.get().showStatusText(context.getString(StringRes.un_used), 0);
                    break;
                case 2:
                    stopQuery = false;
                    mView.get().showErrorIcon(0);
                    mView.get().showWarningText("Preparing");
                    break;
                case 3:
                    stopQuery = false;
                    mView.get().showErrorIcon(state.nProgress);
                    mView.get().showWarningText(context.getString(StringRes.downloading) + " " + state.nProgress + "%");
                    break;
                case 4:
                    mView.get().showErrorIcon(state.nProgress);
                    mView.get().showWarningText("DownloadFailed");
                    mView.get().showStatusText(context.getString(StringRes.un_used), 0);
                    break;
                case 5:
                    // Progress above 100 skips the display and leaves stopQuery true, so polling
                    // ends; for example, nProgress 101 keeps the last percentage on screen.
                    if (state.nProgress <= 100) {
                        mView.get().showErrorIcon(state.nProgress);
                        mView.get().showWarningText(context.getString(StringRes.upgrading) + " " + state.nProgress + "%");
                    }
                    if (state.nProgress > 100) {
                        break;
                    }
                    stopQuery = false;
                    break;
                case 6:
                    mView.get().showErrorIcon(state.nProgress);
                    mView.get().showWarningText("Invalid");
                    mView.get().showStatusText(context.getString(StringRes.un_used), 0);
                    break;
                case 7:
                    mView.get().showErrorIcon(state.nProgress);
                    mView.get().showWarningText("Failed");
                    mView.get().showStatusText(context.getString(StringRes.un_used), 0);
                    break;
                case 8:
                    mView.get().showErrorIcon(100);
                    mView.get().showWarningText(context.getString(StringRes.STR_CLOUD_UPGRADE_SUCCEED));
                    stopQuery = false;
                    // Polling is stopped directly, then the view gets code 3 and
                    // DEVICE_CLOUD_UPGRAD is broadcast with the device id.
                    stopPolling();
                    mView.get().showErrorCode(3);

                    Bundle bundle = new Bundle();
                    bundle.putInt("deviceId", device.getId());
                    CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_CLOUD_UPGRAD, bundle);
                    break;
                default:
                    // Unlisted states keep polling until the 600-tick limit.
                    stopQuery = false;
                    break;
            }

            if (stopQuery) {
                stopPolling();
            }
        } else {
            // A failed query only logs; polling continues and the next tick asks again.
            LogHelper.d("blue", "CloudUpdateQueryProgress failed", null);
        }
    }
}

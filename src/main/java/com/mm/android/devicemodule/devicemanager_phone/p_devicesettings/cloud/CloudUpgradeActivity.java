/*
 * Shows a device's current and offered firmware versions, lets the user confirm an upgrade, and
 * follows it to success or failure. onCreate reads the version info and the device (looked up by
 * serial in the local database), builds the views, and resumes the progress display when the
 * caller says an upgrade is already running. isPaasSupport devices are upgraded through
 * upgradeDeviceSimple; polling then runs every 2 s from onUpgradeResult into onProgress. Other
 * devices go through requestEasy4ipAccess with this activity as callback. Progress, failure and
 * success all become messages 1, 2 and 3 on messageHandler; upgradeFinished makes later reports be
 * ignored, and querying gates polling and the event sent from onDestroy.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageType;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.NetWorkHelper;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.easy4IpApi.Easy4IpCallback;

import firmwareupgrade.UpgradeExecuteTask;
import firmwareupgrade.UpgradeProgressQueryTask;
import firmwareupgrade.UpgradeTaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Description:云服务设备升级
 */
public class CloudUpgradeActivity extends BaseMvpActivity implements Easy4IpCallback, UpgradeExecuteTask.UpgradeResultListener, UpgradeProgressQueryTask.ProgressListener2 {
    private ImageView backButton;
    private TextView titleText;
    private ImageView titleIcon;

    private TextView tipText;
    private TextView currentVersionText;
    private TextView upgradeVersionText;
    private TextView upgradeDescriptionText;
    private TextView upgradeButton;
    private View upgradePanel;
    private ScrollView contentScrollView;

    private View progressPanel;
    private ProgressBar progressBar;
    private TextView progressText;

    private DeviceVersion deviceVersion;
    private DeviceEntity deviceEntity;

    private boolean upgradeFinished;//开始升级后，升级完成或失败，设置该值为true，防止上报重复升级成功或失败的情况

    private boolean upgradeStarted = false;//标识升级是否开始，返回时通过isUpgradeStart回传

    //是否轮询升级进度，停止轮询后置为false；onDestroy时仍为true则发送事件通知
    private boolean querying = true;
    /**
     * Created only when onUpgradeResult receives 20000; otherwise it stays null, which
     * stopQueryTimer allows for.
     */
    private Timer queryTimer;

    //上次查询到的升级进度和状态
    private int lastPercent = 0;
    /**
     * Because status is empty at first and onProgress maps a missing status to "", a first report
     * with no status refreshes the view only if its percent is above 0.
     */
    private String lastStatus = "";


    /**
     * Looked up at the end of initViews and written only by the success branch of messageHandler.
     */
    private TextView hintText;

    /**
     * The back arrow returns the same RESULT_OK plus isUpgradeStart as onBackPressed, so the
     * caller learns whether an upgrade began whichever way the user leaves.
     */
    private void initTitle() {
        backButton = (ImageView) findViewById(ResourceIds.title_left_image);
        backButton.setBackgroundResource(DrawableRes2.title_back_icon);
        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isUpgradeStart", upgradeStarted);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        titleText = (TextView) findViewById(ResourceIds.title_center_text);
        titleText.setText(StringRes2.device_upgrade_title);

        titleIcon = (ImageView) findViewById(ResourceIds.title_right_image);
        titleIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示设备版本信息
     */
    private void showDeviceVersion() {
        // With no deviceVersion extra, the version texts keep their layout defaults and the panels
        // keep their layout visibility.
        if (deviceVersion != null) {
            currentVersionText.setText(formatVersion(deviceVersion.getSWVersion()));
            upgradeVersionText.setText(formatVersion(deviceVersion.getUpgradeVersion()));
            // When no upgrade is offered, the description, the upgrade panel and the scroll view
            // are all hidden, so the screen only shows the versions and a toast.
            if (!deviceVersion.isCanBeUpgrade()) {
                upgradeDescriptionText.setVisibility(View.GONE);
                upgradePanel.setVisibility(View.GONE);
                contentScrollView.setVisibility(View.GONE);
                showToastInfo(StringRes2.upgrade_latest_version, Toast.LENGTH_SHORT);
            } else {
                LogUtil.d("CloudUpgrade", "getUpgradeDescription:" + deviceVersion.getUpgradeDescription());
                upgradeDescriptionText.setText(deviceVersion.getUpgradeDescription());
                upgradePanel.setVisibility(View.VISIBLE);
                contentScrollView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resumes the screen from the upgradeStatus and upgradePercent extras the caller passed. It
     * assumes getExtras() is non-null; loadIntentData has already read it by this point.
     */
    private void checkUpgradeStatus() {
        String status = getIntent().getExtras().getString("upgradeStatus");
        String percent = getIntent().getExtras().getString("upgradePercent");

        LogUtil.d("CloudUpgrade", "check is enter status:" + status + "--percent:" + percent);
        if (status != null) {
            // startUpgrade here sends the upgrade request again if the network is up; it does not
            // only switch the panels. The stage becomes 1, 2 or 3. For example, "upgrade" with
            // "100" becomes stage 2 at 100, which notifyUpgradeProgress treats as finished and
            // turns into message 3.
            if ("download".equals(status) || "upgrade".equals(status) || "reboot".equals(status)) {
                startUpgrade();
                if (percent != null && !"".equals(percent)) {
                    // The percent must be a decimal integer string, or Integer.valueOf throws
                    // NumberFormatException.
                    int progress = Integer.valueOf(percent);
                    notifyUpgradeProgress("download".equals(status) ? 1 : "upgrade".equals(status) ? 2 : 3, progress);
                }
            }
            //paas平台设备升级中，继续轮询进度
            if (deviceEntity.isPaasSupport() && ("downloading".equals(status) || "upgrading".equals(status))) {
                upgradeFinished = false;
                upgradePanel.setVisibility(View.GONE);
                progressPanel.setVisibility(View.VISIBLE);
                // Calls the submit callback directly with the success code, so the 2 s polling
                // timer starts without sending a new upgrade request.
                onUpgradeResult(20000);
                if (percent != null && !"".equals(percent)) {
                    // The version argument is only logged, so an empty string is enough here.
                    updateUpgradeProgress("", status, percent);
                }
            }
        }
    }

    /**
     * Shows a loading dialog, then runs two device queries on a worker thread with 15 s and 30 s
     * timeouts. The outcome is posted to resultHandler, which hides the dialog and either upgrades
     * or shows a blocking tip.
     */
    private void checkArcDeviceStatus() {//查询arc设备的电量和防区布防状态
        showProgressDialog(StringRes2.common_loading, false);
        final Handler resultHandler = new LCBusinessHandler(this) {
            @Override
            public void handleBusiness(Message msg) {
                CloudUpgradeActivity.this.hideProgressDialog();
                Bundle data;
                int tipRes;
                // what is 1 only when the device info came back and the area list was non-empty.
                // Any other outcome, including an empty area list, shows the query-failed tip.
                if (msg.what == 1 && (data = msg.getData()) != null) {
                    if (data.getBoolean("isDefence", false)) {
                        tipRes = StringRes2.upgrade_tip_armed_area;
                    } else {
                        ArcDeviceInfo arcDeviceInfo = (ArcDeviceInfo) data.getSerializable("arcDeviceInfo");
                        //非电池供电或电量大于20%时直接升级
                        if (arcDeviceInfo == null || arcDeviceInfo.getPowerType() != 1 || arcDeviceInfo.getBatteryPercent() > 20) {
                            startUpgrade();
                            return;
                        }
                        tipRes = StringRes2.upgrade_tip_low_battery;
                    }
                } else {
                    tipRes = StringRes2.upgrade_tip_query_failed;
                }
                // Any blocker shows the tip and restores the upgrade panel, so the user can press
                // the button again after fixing it.
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(CloudUpgradeActivity.this.getResources().getText(tipRes));
                contentScrollView.setVisibility(View.VISIBLE);
                upgradePanel.setVisibility(View.VISIBLE);
                upgradeButton.setText(StringRes2.upgrade_button_label);
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                ArcDeviceReq req = new ArcDeviceReq(deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getPassWord());
                ArcDeviceInfo arcDeviceInfo = ProviderManager.getSassProvider().getArcDeviceInfo(req, 15 * 1000);

                ArrayList<AreaRoomBean> areaInfos = ProviderManager.getSassProvider().getArcAreaRoomInfo(deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getPassWord(), 30 * 1000);
                if (arcDeviceInfo != null && areaInfos != null && areaInfos.size() > 0) {
                    List<AreaRoomBean> armedAreaLists = new ArrayList<>();
                    for (AreaRoomBean areaRoomBean : areaInfos) {
                        // An area counts as armed only if it is enabled and its mode equals "p1"
                        // or "T", ignoring case.
                        if (areaRoomBean.isEnable() && ("p1".equalsIgnoreCase(areaRoomBean.getMode()) || "T".equalsIgnoreCase(areaRoomBean.getMode()))) {
                            armedAreaLists.add(areaRoomBean);
                        }
                    }
                    boolean isDefence = armedAreaLists.size() > 0;
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("arcDeviceInfo", arcDeviceInfo);
                    bundle.putBoolean("isDefence", isDefence);
                    message.setData(bundle);
                    message.what = 1;
                    resultHandler.sendMessage(message);
                } else {
                    resultHandler.obtainMessage(2).sendToTarget();
                }
            }
        };
        new RxThread().createThread(subscribe);
    }

    /**
     * deviceEntity can be null when no stored device matches the serial under this account's
     * username. The confirm handler checks for that before it upgrades.
     */
    private void loadIntentData() {
        deviceVersion = (DeviceVersion) getIntent().getExtras().getSerializable("deviceVersion");

        String devSN = getIntent().getExtras().getString("devSN");
        String userName = ProviderManager.getAccountCustomProvider().getUsername(3);
        deviceEntity = DeviceDao.getInstance(this, userName).getDeviceBySN(devSN);
    }

    private void initViews() {
        initTitle();

        tipText = (TextView) findViewById(ResourceIds.upgrade_tip_text);
        currentVersionText = (TextView) findViewById(ResourceIds.current_version_text);
        upgradeVersionText = (TextView) findViewById(ResourceIds.upgrade_version_text);
        upgradeDescriptionText = (TextView) findViewById(ResourceIds.upgrade_description_text);
        upgradeButton = (TextView) findViewById(ResourceIds.upgrade_button);
        upgradePanel = findViewById(ResourceIds.upgrade_panel);
        contentScrollView = (ScrollView) findViewById(ResourceIds.content_scroll_view);

        progressPanel = findViewById(ResourceIds.progress_panel);
        progressBar = (ProgressBar) findViewById(ResourceIds.progress_bar);
        progressText = (TextView) findViewById(ResourceIds.progress_text);

        // This must run after the lookups above, because it writes into those views.
        showDeviceVersion();

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonAlertDialog.Builder(CloudUpgradeActivity.this).setMessage(StringRes2.upgrade_confirm_message).setNegativeButton(StringRes2.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                        setPositiveButton(StringRes2.upgrade_confirm, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                // Sets querying back to true, so the polling task queries again
                                // and onDestroy sends its event after an earlier stopQueryTimer
                                // had cleared it.
                                querying = true;
                                if (deviceEntity == null) {
                                    showToastInfo(StringRes2.upgrade_failed, Toast.LENGTH_SHORT);
                                    return;
                                }
                                // Device type 11 must first pass the armed-area and battery checks
                                // in checkArcDeviceStatus; other types upgrade at once.
                                if (deviceEntity.getDeviceType() == 11) {//如果是arc设备,需要先查询防区和电量
                                    tipText.setVisibility(View.GONE);
                                    checkArcDeviceStatus();
                                } else {
                                    startUpgrade();
                                }
                            }
                        }).
                        show();
            }
        });
        hintText = (TextView) findViewById(ResourceIds.upgrade_hint_text);
    }

    /**
     * With no network it only shows a toast, and upgradeStarted and the panels stay as they were.
     * Otherwise it marks the upgrade started and clears upgradeFinished, so new progress reports
     * are accepted again. The progress panel is reset to 0 before the request is sent.
     */
    public void startUpgrade() {
        if (!NetWorkHelper.isConnected(CloudUpgradeActivity.this)) {
            showToastInfo(StringRes2.network_unavailable, Toast.LENGTH_SHORT);
            return;
        }

        upgradeStarted = true;
        upgradeFinished = false;
        tipText.setVisibility(View.GONE);
        upgradePanel.setVisibility(View.GONE);
        progressPanel.setVisibility(View.VISIBLE);
        progressText.setText(getResources().getString(StringRes2.upgrade_downloading));
        progressBar.setProgress(0);


        LogUtil.d("CloudUpgrade", "startUpgrade getDevPlatform:" + deviceEntity.getDevPlatform());
        //根据设备类型，进行远程升级
        if (deviceEntity.isPaasSupport()) {
            // For this branch the submit result is expected through onUpgradeResult, which starts
            // the progress polling.
            UpgradeTaskManager.getInstance().upgradeDeviceSimple(CloudUpgradeActivity.this, deviceEntity.getSN(), deviceVersion.getUpgradeUrl());
        }
        else {
            //升级时间格式为 yyyy-MM-dd HH:mm:ss
            UpgradeTaskManager.getInstance().requestEasy4ipAccess(deviceEntity, TimeUtils.Date2String(deviceVersion.getUpgradeBuild(), "yyyy-MM-dd HH:mm:ss"), this);
        }
    }

    /**
     * Turns a polled string status into a handler message. upgrading or idle at "100" counts as
     * success (message 3). idle at any other percent counts as failure (message 2). Everything
     * else is progress (message 1, percent in arg2). For example, downloading "45" gives arg2 45
     * and the downloading text followed by "45%". status must be non-null, because the switch
     * would throw on null.
     */
    public void updateUpgradeProgress(String version, String status, String percent) {

        LogUtil.d("CloudUpgrade", "version:" + version + "--status:" + status + "--percent:" + percent);
        if (upgradeFinished) {//已升级完成
            return;
        }
        String progressString = null;
        switch (status) {
            case "idle":
                progressString = getString(StringRes2.upgrade_status_failed);
                break;
            case "upgrading":
                progressString = getString(StringRes2.upgrade_upgrading) + percent + "%";
                break;
            case "downloading":
                progressString = getString(StringRes2.upgrade_downloading) + percent + "%";
                break;
        }
        // A status outside the three cases leaves progressString null, and the progress text is
        // then set to null.
        if ((status.equals("upgrading") && percent.equals("100")) || (status.equals("idle") && percent.equals("100"))) {
            messageHandler.sendEmptyMessage(3);
        } else {
            Message message;
            if (status.equals("idle")) {
                //升级失败
                message = messageHandler.obtainMessage(2, Integer.valueOf(-123));
            } else {
                LogHelper.d("upgrade", "onPrgress " + progressString, null);
                if (TextUtils.isEmpty(percent)) {
                    percent = "0";
                }
                // percent must be numeric here, or parseInt throws NumberFormatException.
                message = messageHandler.obtainMessage(1, 0, Integer.parseInt(percent), progressString);
            }
            messageHandler.sendMessage(message);
        }
    }

    /**
     * true brings back the upgrade panel and hides the progress panel. A rejected submit uses it
     * so the user can retry.
     */
    public void setUpgradingView(boolean upgrading) {
        if (upgrading) {
            upgradePanel.setVisibility(View.VISIBLE);
            progressPanel.setVisibility(View.GONE);
        } else {
            upgradePanel.setVisibility(View.GONE);
            progressPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A Handler with no looper argument is bound to the thread that creates the activity. Timer
     * and callback threads post here so that views are touched only on that thread. Codes: 1 is
     * progress (text in obj, percent in arg2), 2 is failure (the obj code is not read), 3 is
     * success.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://更新进度
                    String progressString = (String) msg.obj;
                    progressText.setText(progressString);
                    progressBar.setProgress(msg.arg2);
                    break;
                case 2://升级失败
                    // Setting upgradeFinished makes updateUpgradeProgress and
                    // notifyUpgradeProgress return early from now on.
                    upgradeFinished = true;
                    upgradePanel.setVisibility(View.VISIBLE);
                    progressPanel.setVisibility(View.GONE);
                    showToastInfo(StringRes2.upgrade_failed, Toast.LENGTH_SHORT);
                    break;
                case 3://升级完成
                    upgradeFinished = true;
                    // After success the offered version is shown as the current one, and the
                    // offered-version row is hidden.
                    currentVersionText.setText(formatVersion(deviceVersion.getUpgradeVersion()));
                    contentScrollView.setVisibility(View.GONE);
                    progressPanel.setVisibility(View.GONE);
                    upgradeVersionText.setVisibility(View.GONE);
                    hintText.setText(StringRes2.upgrade_latest_version);
                    CloudUpgradeActivity.this.showToastInfo(StringRes2.upgrade_success, 20000);
                    Bundle bundle = new Bundle();
                    if (deviceEntity != null) {
                        // The success event carries the id plus 1000000 (the device's id that
                        // toDevice gives), e.g. id 42 is sent as 1000042. onDestroy sends the same.
                        bundle.putInt("deviceId", (deviceEntity.getId() + 1000000));
                    }
                    CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_CLOUD_UPGRAD, bundle);
                    break;
            }
        }

    };

    /**
     * The base class init hooks stay empty; this activity does its setup in its own onCreate.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Sends the same isUpgradeStart result as the back arrow before the default back handling
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isUpgradeStart", upgradeStarted);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Order matters. The layout must exist before the lookups, loadIntentData must fill
     * deviceVersion before showDeviceVersion reads it, and checkUpgradeStatus needs both the views
     * and deviceEntity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_cloud_upgrade);

        loadIntentData();

        initViews();

        checkUpgradeStatus();
    }

    /**
     * querying starts as true, so the upgrade event is also sent when the user leaves without ever
     * upgrading. It is skipped only after polling was stopped. The timer is then cancelled so no
     * query runs after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (querying) {
            Bundle bundle = new Bundle();
            if (deviceEntity != null) {
                bundle.putInt("deviceId", deviceEntity.getId() + 1000000);
            }
            CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_CLOUD_UPGRAD, bundle);
        }
        stopQueryTimer();
    }

    /**
     * Reacts only to DEVICE_CLOUD_UPGRAD events whose devSN matches this device.
     * accessUpgradeSuccess or upgradeSuccess gives message 3; any other state gives message 2.
     * Every event with this code stops polling, even one with no devSN or another device's devSN.
     */
    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        super.onMessageEvent(baseEvent);
        String eventName = baseEvent.getCode();
        if (DMSSCommonEvent.DEVICE_CLOUD_UPGRAD.equalsIgnoreCase(eventName)) {
            if (deviceEntity != null) {
                DMSSCommonEvent commonEvent = (DMSSCommonEvent) baseEvent;
                Bundle bundle = commonEvent.getBundle();
                String devSN = bundle.getString("devSN");
                if (!TextUtils.isEmpty(devSN) && devSN.equals(deviceEntity.getSN())) {
                    String upgradeState = bundle.getString("upgradeState");
                    if (upgradeState != null && (UniAlarmMessageType.accessUpgradeSuccess.name().equalsIgnoreCase(upgradeState) || UniAlarmMessageType.upgradeSuccess.name().equalsIgnoreCase(upgradeState))) {
                        messageHandler.sendEmptyMessage(3);
                    } else {
                        Message message = messageHandler.obtainMessage(2, Integer.valueOf(-120));
                        messageHandler.sendMessage(message);
                    }
                }
            }
            stopQueryTimer();
        }

    }

    /**
     * 20000 means the request was accepted. The timer then fires at once and every 2000 ms at a
     * fixed rate, passing this activity as the progress listener. Any other code shows a failure
     * toast and restores the upgrade panel.
     */
    @Override
    public void onUpgradeResult(int result) {
        LogUtil.d("CloudUpgrade", "UpgradeDeviceResult result:" + result);
        if (result == 20000) {
            //如果提交成功，每隔2s查询一次进度
            queryTimer = new Timer();
            queryTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (querying) {
                        UpgradeTaskManager.getInstance().queryProgressBySn(CloudUpgradeActivity.this, deviceEntity.getSN());
                    }
                }
            }, 0, 2000);
        } else {
            showToastInfo(StringRes2.upgrade_failed, Toast.LENGTH_SHORT);
            setUpgradingView(true);
        }
    }

    /**
     * Only reports with result 20000 are handled. An empty status becomes "" and an empty percent
     * becomes "0" before the comparisons.
     */
    @Override
    public void onProgress(int result, String version, String status, String percent) {
        LogUtil.d("CloudUpgrade", "QueryProgressResult result:" + result + "--version:" + version + "--status--mStatus:" + lastStatus + "--percent:" + percent);
        if (result == 20000) {
            if (TextUtils.isEmpty(status)) {
                status = "";
            }
            if (TextUtils.isEmpty(percent)) {
                percent = "0";
            }
            // A repeated report is ignored. For example, with last status downloading at 40,
            // another downloading 40 is skipped, while upgrading 0 refreshes because the status
            // changed. lastPercent is kept across status changes.
            if (!lastStatus.equals(status) || lastPercent < Integer.parseInt(percent)) {//状态变化或进度增加时才刷新界面
                updateUpgradeProgress(version, status, percent);
                lastStatus = status;
                lastPercent = Integer.parseInt(percent);
            }


            // Any idle report stops polling, whether it meant success at 100 or failure.
            if ((status.equals("upgrading") && percent.equals("100")) || status.equals("idle")) {//升级完成或设备回到idle时停止轮询
                stopQueryTimer();
            }
        }
    }

    /**
     * querying is cleared first, so a timer run already under way skips its query. Calling this
     * again, or before any timer exists, is harmless.
     */
    public void stopQueryTimer() {
        querying = false;
        if (queryTimer != null) {
            queryTimer.cancel();
        }
    }

    /**
     * 格式化设备版本
     */
    public String formatVersion(String version) {
        if (version == null || TextUtils.isEmpty(version)) {
            return version;
        }
        if (deviceEntity == null || (deviceEntity != null && deviceEntity.getDeviceType() != 15)) {
            StringBuilder vre = new StringBuilder();
            version = version.toUpperCase();
            String[] ver = version.split("\\.");
            if (ver.length >= 4) {
                if (!ver[0].contains("V")) {
                    return version;
                } else if (ver[0].length() < 2) {
                    return version;
                }

                String first = ver[0].substring(ver[0].length() - 2, ver[0].length());
                String second = ver[1];
                String forth = ver[ver.length - 1];
                String third = "R";
                if (ver.length >= 2) {
                    third = ver[ver.length - 2];
                }
                vre.append(first);
                vre.append(".");
                vre.append(second);
                vre.append(".");
                vre.append(third);
                vre.append(".");
                vre.append(forth);
            } else {
                vre.append(version);
            }
            version = vre.toString();
        }
        return version;
    }

    /**
     * Takes a numeric stage: 1 download, 2 upgrade, 3 reboot, 4 failed. Stage 2 at 100, or any
     * later stage, sends message 3. Otherwise message 1 is sent with the stage in arg1 and the
     * percent in arg2. For example, stage 1 at 50 shows the downloading text followed by "50%".
     */
    public void notifyUpgradeProgress(int progress, int percent) {
        if (upgradeFinished) {
            return;
        }
        String progressString = null;
        switch (progress) {
            case 1://下载中
                progressString = getString(StringRes2.upgrade_downloading) + percent + "%";
                break;
            case 2://升级中
                progressString = getString(StringRes2.upgrade_upgrading) + percent + "%";
                break;
            case 3://重启中
                progressString = getString(StringRes2.upgrade_rebooting);
                break;
            case 4://升级失败
                progressString = getString(StringRes2.upgrade_status_failed);
                break;
        }
        if ((progress == 2 && percent == 100) || progress > 2) {//升级进度到100%或进入后续步骤时视为升级结束
            messageHandler.sendEmptyMessage(3);
            LogHelper.d("upgrade", "onUpgradeFinshed", null);
        } else {
            LogHelper.d("upgrade", "onPrgress " + progressString, null);
            Message message = messageHandler.obtainMessage(1, progress, percent, progressString);
            messageHandler.sendMessage(message);
        }
    }

}

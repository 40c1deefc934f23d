/*
 * Runs a remote firmware upgrade screen for one device, or for one channel of an NVR device. It
 * loads the device from the local DAO and its version info from the intent, shows the versions,
 * and on confirmation asks the view model to start the upgrade. After a successful start,
 * queryUpgradeProgress polls without pause, turning each reply into one of the statuses
 * downloading, upgrading, rebooting or idle; updateUpgradeStatusUI draws that status and stores it
 * in currentStatus. Entering rebooting starts a Timer that counts a local progress from 0 to 100
 * over five minutes and ends in the success view or the reboot-failed view. stopRebootTimer is the
 * shared stop point: it cancels the timer, ends polling and resets currentStatus to idle, which
 * back navigation and the returned result both read.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.NetWorkHelper
import com.ralrevel.device_set.ui.widget.CircleProgressView
import com.mm.android.unifiedapimodule.ProviderManager
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources6.ColorRes2
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

/**
 * @ClassName: CloudUpgradeActivityV2
 * @Description: 远程升级页面
 */
class CloudUpgradeActivityV2 : BaseActivity(), View.OnClickListener {

    /**
     * Created on first access; subscribeUI touches it first, in onCreate, so its LiveData
     * observers are bound before any request is made.
     */
    private val viewModel: CloudUpgradeViewModel by lazy {
        ViewModelProvider(this).get(CloudUpgradeViewModel::class.java)
    }

    /**
     * Obtained in initData for the current account, then used both to look up the device by serial
     * and to save its changed upgrade flag.
     */
    private var deviceDao: DeviceDao? = null
    /**
     * Null when no stored device matches the serial from the intent; most uses go through safe
     * calls, but startRealUpgrade dereferences it with !!.
     */
    private var device: DeviceEntity? = null
    /**
     * A non-empty value, together with device.isNVRDevice, selects the channel variants of the
     * start, query and retry calls.
     */
    private var channelSN = ""
    /**
     * Defaults to -1 when the intent omits it; only retryQuery reads it, for NVR channel status
     * queries.
     */
    private var channelNum = -1
    /**
     * Holds the target upgradeVersion that each polled version is compared against; retryQuery
     * replaces it with a fresh result.
     */
    private var deviceVersion: DeviceVersion? = null

    // 记录是否已经更新到版本号
    private var upgradeStarted = false
    /**
     * Counts reboot timer ticks while upgradeStarted is true; at 7 the reboot ends early as a
     * success, and it returns to 0 on ticks where upgradeStarted is false.
     */
    private var rebootCheckCount = 0

    // 记录是否在重启阶段，是否已经结束
    private var rebootTimer: Timer? = null
    /**
     * Set while a timer task is scheduled, so repeated rebooting updates from polling do not
     * schedule a second task.
     */
    private var rebootingStarted: Boolean = false
    /**
     * Never cleared once set, so any later call to startRebootTimer goes straight to the
     * reboot-failed view.
     */
    private var rebootFinished: Boolean = false
    /**
     * Accumulated in steps of one timer period; reaching REBOOT_TIME_OUT ends the reboot phase.
     */
    private var rebootDeviceTime: Long = 0
    /**
     * Shown as the percentage during reboot; it rises by 1 per tick and ends the phase at 100.
     */
    private var rebootProgress: Int = 0
    // 轮询是否正在进行
    private var upgradeRunning = true
    // 更新过程中是否显示额外提示文字
    private var showExtraTip = false

    // 查询失败重试计数
    private var retryCount: Int = RETRY_TIMES

    /**
     * Shows the three-step status list built in initView; updateStatus moves it between steps as
     * the status changes.
     */
    private val statusAdapter by lazy { CloudUpgradeStatusAdapter() }

    /**
     * Main-looper handler used to delay the reboot-failed view by 100 ms.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Mirrors the last status that was drawn. onBackPressed and finishWithResult read it to decide
     * whether an upgrade is in progress, and updateUpgradeStatusUI compares against it to avoid
     * redundant adapter updates.
     */
    private var currentStatus: String? = statusIdle

    /**
     * The status strings are compared directly with the status values reported by the view model's
     * queries.
     */
    companion object {
        const val statusDownloading = "downloading"
        const val statusUpgrading = "upgrading"
        const val statusIdle = "idle"
        const val statusRebooting = "rebooting"
        const val statusUpgradeOver = "upgrade_over"

        /**
         * 1000 * 60 * 5 = 300000 ms; startRebootTimer divides this by 100 to get a 3000 ms tick.
         */
        private const val REBOOT_TIME_OUT = 1000 * 60 * 5 // 重启5分钟
        /**
         * Polling ends in failure after this many failed queries in a row, outside the reboot
         * phase.
         */
        private const val RETRY_TIMES = 3 // 重试次数
    }

    /**
     * initView must run before initData, because initData can reach statusAdapter.updateStatus and
     * the adapter only gets its list in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_cloud_upgrade_v2)
        // 订阅UI
        subscribeUI()
        initView()
        initData()
    }


    /**
     * Reads the extras "deviceVersion", "devSN", "channelSN" and "channelNum", then hides the
     * action button for devices not owned by this account before drawing the version state.
     */
    private fun initData() {
        deviceDao = DeviceDao.getInstance(
            this,
            ProviderManager.getAccountCustomProvider().getUsername(3)
        )
        // A missing extra leaves this null, and refreshVersionUi then shows the version-query
        // failure state.
        deviceVersion = intent.getSerializableExtra("deviceVersion") as DeviceVersion?
        val devSN = intent.getStringExtra("devSN") ?: ""
        channelSN = intent.getStringExtra("channelSN") ?: ""
        channelNum = intent.getIntExtra("channelNum", -1)
        device = deviceDao?.getDeviceBySN(devSN)

        if (!isDeviceOwned()) {
            findViewById<TextView>(ResourceIds.tv_upgrade_action).visibility = View.GONE
        }

        refreshVersionUi()
    }


    /**
     * Sets up the title bar and click listeners, then fills the adapter with three fixed steps;
     * the first entry gets the value 1 and the other two get 0.
     */
    private fun initView() {
        findViewById<ImageView>(ResourceIds.iv_title_left).setBackgroundResource(DrawableRes2.dmss_common_back_icon)
        findViewById<ImageView>(ResourceIds.iv_title_left).setOnClickListener(this)
        findViewById<ImageView>(ResourceIds.iv_title_right).visibility = View.INVISIBLE
        findViewById<TextView>(ResourceIds.tv_title_right).apply {
            text = resources.getString(StringRes2.common_title_text_cloud_service)
            visibility = View.GONE
        }
        findViewById<TextView>(ResourceIds.tv_title_center).text = resources.getString(StringRes2.scan_title)
        findViewById<TextView>(ResourceIds.tv_upgrade_action).setOnClickListener(this)
        findViewById<RecyclerView>(ResourceIds.rv_upgrade_status).apply {
            layoutManager = LinearLayoutManager(this@CloudUpgradeActivityV2)
            adapter = statusAdapter
        }
        val statusList = ArrayList<CloudUpgradeStatusBean>()
        statusList.add(
            CloudUpgradeStatusBean(
                getString(StringRes2.status_check_version),
                getString(StringRes2.upgrades_check_tip),
                1,
                true
            )
        )
        statusList.add(
            CloudUpgradeStatusBean(
                getString(StringRes2.scan_title),
                getString(StringRes2.upgrades_check_tip),
                0,
                true
            )
        )
        statusList.add(
            CloudUpgradeStatusBean(
                getString(StringRes2.scan_ready),
                getString(StringRes2.upgrades_progress_tip),
                0,
                false
            )
        )
        statusAdapter.setNewInstance(statusList)
    }

    // 开始真正的升级任务
    private fun startRealUpgrade() {
        // With no network, the method returns before any state changes, so upgradeRunning and the
        // UI stay as they were.
        if (!NetWorkHelper.isConnected(this)) {
            showToast(StringRes2.common_netdisconnect, 0)
            return
        }
        upgradeRunning = true
        // Throws if no device was found for the serial; the same NVR-channel test is used in
        // queryUpgradeProgress and retryQuery.
        val isNvrChannel = device!!.isNVRDevice && !TextUtils.isEmpty(channelSN)

        // NVR通道设备与普通设备使用不同的升级接口
        if (isNvrChannel) {
            // On success, the UI switches to downloading at 0% before polling begins, so the first
            // poll result is compared against downloading.
            viewModel.startUpgrade(device, deviceVersion, channelSN) { success ->
                if (success) {
                    updateUpgradeStatusUI(true, statusDownloading, "0")
                    queryUpgradeProgress()
                } else {
                    showUpgradeResultUi(false)
                }
            }
        } else {
            // 普通设备升级
            viewModel.startUpgradeWithCallback(device, deviceVersion) { success, errorCode ->
                if (success) {
                    updateUpgradeStatusUI(true, statusDownloading, "0")
                    queryUpgradeProgress()
                } else {
                    showUpgradeResultUi(false)
                    // Only this error code on the non-channel path adds an extra toast on top of
                    // the failure view.
                    if (errorCode == 50040032) {
                        showToast(StringRes2.upgrades_upgradeed_general_device_tip)
                    }
                }
            }
        }
    }

    // 查询更新状态和进度
    private fun queryUpgradeProgress() {
        // Each callback starts the next query while upgradeRunning is true, so polling continues
        // until stopRebootTimer clears that flag. The local currentStatus declared inside shadows
        // the field, which is reached as this.currentStatus.
        viewModel.queryUpgradeProgress(
            device,
            channelSN
        ) { queryResult, version, deviceStatus, progress ->
            if (queryResult) {
                // A successful reply restores the full retry budget, so only failures in a row
                // count toward giving up.
                retryCount = RETRY_TIMES
                // version、status和percent都为空时说明设备在重启
                val isRebooting =
                    TextUtils.isEmpty(version) && TextUtils.isEmpty(deviceStatus) && TextUtils.isEmpty(
                        progress
                    )
                val status = if (isRebooting) statusRebooting else deviceStatus

                var currentStatus = status
                // Idle with a version that differs from the target and progress "100" is taken as
                // the device entering reboot. For example, version "X111111" against target
                // "X222222" with progress "100" becomes rebooting.
                if (currentStatus == statusIdle && !TextUtils.isEmpty(version)) {
                    if (!isSameVersion(version, deviceVersion?.upgradeVersion)) {
                        if (progress == "100") {
                            // 进度变成100 代表升级完成 开始重启
                            currentStatus = statusRebooting
                        }
                    }
                }

                // 已处于重启阶段时，下载/升级状态仍按重启处理
                if (this.currentStatus == statusRebooting && (deviceStatus == statusDownloading || deviceStatus == statusUpgrading)) {
                    currentStatus = statusRebooting
                }

                // Idle with no version is neither success nor failure, so nothing is drawn and
                // polling continues.
                if (currentStatus == statusIdle && TextUtils.isEmpty(version)) {
                    LogUtil.i("blue", "version is empty, continue query")
                } else if (currentStatus == statusIdle && !TextUtils.isEmpty(version) && progress == "100") {
                    // upgradeStarted does not stop polling here; the reboot timer reads it and
                    // ends the reboot as a success after 7 ticks.
                    upgradeStarted = true
                } else if (currentStatus == statusIdle && isSameVersion(
                        version,
                        deviceVersion?.upgradeVersion
                    )
                ) {
                    // 查询到设备状态为空闲且版本与升级目标版本相同，标记已更新到版本号
                    upgradeStarted = true
                } else if (currentStatus == statusIdle && !isSameVersion(
                        version,
                        deviceVersion?.upgradeVersion
                    )
                ) {
                    // NVR channels keep polling and stay on the reboot view while their version
                    // still differs; other devices end with failure.
                    if (device?.isNVRDevice == true && !TextUtils.isEmpty(channelSN)) {
                        LogUtil.i("blue", "nvr channel continue query")
                        // nvr通道：版本未升级完成则继续查询
                        updateUpgradeStatusUI(true, statusRebooting, progress)
                    } else {
                        // 版本与升级目标版本不同 结束轮询且进入升级失败界面
                        stopRebootTimer()
                        showUpgradeResultUi(false)
                    }
                } else {
                    // Covers downloading, upgrading, rebooting and any other status string, which
                    // is passed straight to the UI update.
                    updateUpgradeStatusUI(true, currentStatus, progress)
                }
            } else {
                // 查询失败的逻辑
                if (this.currentStatus != statusRebooting) {
                    // With RETRY_TIMES = 3, the first two failures in a row bring the count to 2
                    // and then 1, and the third failure shows the failure view. Failures during
                    // rebooting are not counted at all.
                    if (retryCount > 1) {
                        LogUtil.i("blue", "queryUpgradeProgress retryCount = $retryCount")
                        retryCount--
                    } else {
                        // 最后一次重试失败,结束所有的轮询和重启定时任务,展示升级失败的界面
                        stopRebootTimer()
                        showUpgradeResultUi(false)
                    }
                }
            }

            // Evaluated after the branches above, so a stopRebootTimer call in this same callback
            // prevents the next query.
            if (upgradeRunning) {
                // 轮询未停止，继续查询更新状态
                queryUpgradeProgress()
            }
        }
    }

    /**
     * Called from the retry button after a failed version lookup. NVR channels are queried by
     * channelNum, and other devices by the device itself; success redraws everything from the new
     * version.
     */
    private fun retryQuery() {
        if (device?.isNVRDevice == true && !TextUtils.isEmpty(channelSN)) {
            viewModel.queryDeviceStatusByChannel(
                device,
                channelNum
            ) { deviceQueryResult, version ->
                if (deviceQueryResult) {
                    deviceVersion = version
                    refreshVersionUi()
                } else {
                    showNoVersionState(false)
                }
            }
        } else {
            viewModel.queryDeviceStatus(device) { deviceQueryResult, version ->
                if (deviceQueryResult) {
                    deviceVersion = version
                    refreshVersionUi()
                } else {
                    showNoVersionState(false)
                }
            }
        }
    }

    // 显示取消升级dialog
    private fun showCancelUpgradeDialog() {
        // Both buttons of this dialog only dismiss it; no upgrade is started from here.
        CommonAlertDialogWithTitle.Builder(this).setTile(StringRes2.upgrades_cancel_upgrade_title)
            .setMessage(StringRes2.upgrades_cancel_upgrade_info)
            .setNegativeBtnTextColor(resources.getColor(ColorRes2.common_title_blue_color))
            .setNegativeButton("") { dialog, _ -> dialog.dismiss() }
            .setPositiveBtnTextColor(resources.getColor(ColorRes2.red))
            .setPositiveButton(StringRes2.common_title_arm_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Devices with SIM ability on a "SIMCard" network type, matched case-insensitively, get a
     * different warning text before confirming.
     */
    private fun showUpgradeTipDialog() {
        var message = StringRes2.upgrades_upgrades_tip
        if (device?.hasSIMAbility() == true && "SIMCard".equals(device?.netType, true)) {
            message = StringRes2.upgrades_simcard_upgrades_tip
        }
        // 是否开始升级
        CommonAlertDialogWithTitle.Builder(this).setTile(StringRes2.upgrades_upgrades_title)
            .setMessage(message)
            .setNegativeBtnTextColor(resources.getColor(ColorRes2.common_title_blue_color))
            .setNegativeButton(StringRes2.common_tip) { dialog, _ -> dialog.dismiss() }
            .setPositiveBtnTextColor(resources.getColor(ColorRes2.red))
            .setPositiveButton(StringRes2.upgrades_upgrades_sure) { dialog, _ ->
                dialog.dismiss()
                // startRealUpgrade runs only after the user confirms this dialog.
                startRealUpgrade()
            }.show()
    }

    // 开启重启定时器
    private fun startRebootTimer() {
        // Returns early so that each polled rebooting status cannot schedule a second task.
        if (rebootingStarted) {
            return
        }
        LogUtil.i("blue", "startRebootTimer isRebootingStart = $rebootingStarted, timer = $rebootTimer")
        // After one reboot phase has ended, a new rebooting status is shown as a reboot failure
        // instead of starting another countdown.
        if (rebootFinished) {
            stopRebootTimer()
            postRebootFailedView()
            return
        }
        // Reuses an existing timer, or creates one and stores it.
        rebootTimer ?: Timer().also { rebootTimer = it }
        rebootingStarted = true
        val rebootTimeOut: Long = REBOOT_TIME_OUT.toLong()
        // 300000 / 100 = 3000 ms per tick, so 100 increments of rebootProgress take about five
        // minutes.
        val rebootTime = rebootTimeOut / 100
        // The task runs on the Timer thread, so its body is moved to the main thread through
        // lifecycleScope before it touches views or state.
        rebootTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Tick n, counting from 0, shows n%, so 0% appears at once and 100% on the 101st
                // tick, about 300 s in.
                lifecycleScope.launch(Dispatchers.Main) {
                    val rebootCircleProgressBar = findViewById<CircleProgressView>(ResourceIds.cpv_upgrade_progress)
                    if (rebootProgress >= 0 && rebootProgress < 101) {
                        rebootCircleProgressBar.animateProgressTo(rebootProgress, 100)
                        findViewById<TextView>(ResourceIds.tv_upgrade_percent).text = rebootProgress.toString()
                    }
                    // Either limit ends the phase. The result depends only on whether polling has
                    // already confirmed the target version through upgradeStarted.
                    if (rebootProgress >= 100 || rebootDeviceTime >= rebootTimeOut) {
                        LogUtil.i(
                            "blue",
                            "startRebootTimer Over mRebootProgress = $rebootProgress, mRebootDeviceTime = $rebootDeviceTime"
                        )
                        rebootFinished = true
                        stopRebootTimer()
                        if (upgradeStarted) {
                            showUpgradeResultUi(true)
                        } else {
                            postRebootFailedView()
                        }
                    }

                    rebootProgress++
                    if (upgradeStarted) {
                        // Once the version is confirmed, seven more ticks, about 21 s at 3000 ms
                        // each, end the reboot early as a success.
                        rebootCheckCount++
                        // 重启检测到版本号正确 直接结束重启过程
                        if (rebootCheckCount == 7) {
                            rebootFinished = true
                            stopRebootTimer()
                            showUpgradeResultUi(true)
                        }
                    } else {
                        rebootCheckCount = 0
                    }
                    // Each tick adds one period, so time and progress reach their limits on the
                    // same tick.
                    rebootDeviceTime += rebootTime
                }
            }
        }, 0, rebootTime)
    }

    // 停止重启定时器
    private fun stopRebootTimer() {
        // purge drops cancelled tasks from the timer queue; the timer is then discarded, and
        // startRebootTimer creates a new one if needed.
        rebootTimer?.cancel()
        rebootTimer?.purge()
        rebootTimer = null
        rebootingStarted = false
        rebootDeviceTime = 0
        rebootProgress = 0
        // Clearing this ends the polling loop at its next callback, so every failure and success
        // path that calls this also stops querying.
        upgradeRunning = false
        // Resetting to idle makes onBackPressed skip its confirmation dialog and makes
        // finishWithResult report no upgrade in progress. rebootFinished is deliberately left as
        // is.
        currentStatus = statusIdle
    }

    /**
     * Shows the result panel. When needRetry is false, it also fills in the version-query failure
     * texts and the retry label that onClick routes to retryQuery.
     */
    private fun showNoVersionState(needRetry: Boolean) {
        findViewById<LinearLayout>(ResourceIds.ll_version_info).visibility = View.GONE
        findViewById<NestedScrollView>(ResourceIds.sv_upgrade_info).visibility = View.GONE
        findViewById<LinearLayout>(ResourceIds.ll_upgrade_progress).visibility = View.GONE
        findViewById<LinearLayout>(ResourceIds.ll_upgrade_result).visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.tv_upgrade_action).let {
            it.visibility = resolveVisibility(View.VISIBLE, ResourceIds.tv_upgrade_action)
        }
        findViewById<TextView>(ResourceIds.tv_reboot_failed_tip).visibility = View.GONE
        if (!needRetry) {
            findViewById<ImageView>(ResourceIds.iv_upgrade_result).setImageResource(DrawableRes2.device_init_version_error)
            findViewById<TextView>(ResourceIds.tv_result_title).text = getString(StringRes2.upgrades_check_version_failure)
            findViewById<TextView>(ResourceIds.tv_result_message).text = getString(StringRes2.upgrades_get_version_failure_tip)
            findViewById<TextView>(ResourceIds.tv_upgrade_action).text = getString(StringRes2.upgrades_check_version_failure_retry)
        }
        currentStatus = statusIdle
    }

    /**
     * Shows the progress panel with the reboot-failed tip and the "try later" label, which onClick
     * routes to the main screen. The 100 ms delay through the main handler lets the current timer
     * callback finish first.
     */
    private fun postRebootFailedView() {
        handler.postDelayed({
            findViewById<LinearLayout>(ResourceIds.ll_version_info).visibility = View.GONE
            findViewById<NestedScrollView>(ResourceIds.sv_upgrade_info).visibility = View.GONE
            findViewById<LinearLayout>(ResourceIds.ll_upgrade_progress).visibility = View.VISIBLE
            findViewById<TextView>(ResourceIds.tv_upgrade_extra_tip).visibility = if (showExtraTip) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(ResourceIds.ll_upgrade_result).visibility = View.GONE
            findViewById<TextView>(ResourceIds.tv_upgrade_action).let {
                it.visibility = resolveVisibility(View.VISIBLE, ResourceIds.tv_upgrade_action)
            }
            findViewById<TextView>(ResourceIds.tv_reboot_failed_tip).visibility = View.VISIBLE
            findViewById<TextView>(ResourceIds.tv_upgrade_action).text = getString(StringRes2.upgrades_after_try)
            currentStatus = statusIdle
            // Moves the step list to its final state, even though the outcome is a failure.
            statusAdapter.updateStatus(statusUpgradeOver)
        }, 100)
    }

    /**
     * Draws one status: non-upgradable devices get the plain version panel; otherwise the matching
     * panel is shown and the step list moves when the status changes. A null or unknown status
     * only updates the step list and currentStatus.
     */
    @Synchronized
    private fun updateUpgradeStatusUI(isCanBeUpgrade: Boolean, status: String?, percent: String?) {
        // When false, the status and percent are ignored and only the no-upgrade tip is shown.
        if (!isCanBeUpgrade) {
            findViewById<LinearLayout>(ResourceIds.ll_version_info).visibility = View.VISIBLE
            findViewById<NestedScrollView>(ResourceIds.sv_upgrade_info).visibility = View.GONE
            findViewById<LinearLayout>(ResourceIds.ll_upgrade_progress).visibility = View.GONE
            findViewById<LinearLayout>(ResourceIds.ll_upgrade_result).visibility = View.GONE
            findViewById<TextView>(ResourceIds.tv_upgrade_action).visibility = View.GONE
            findViewById<TextView>(ResourceIds.tv_reboot_failed_tip).visibility = View.GONE
            findViewById<TextView>(ResourceIds.tv_new_version).visibility = View.GONE
            findViewById<TextView>(ResourceIds.tv_no_upgrade_tip).text = getString(StringRes2.upgrades_not_upgrades_tip)
            return
        }
        var progress = 0
        // A null, empty or non-numeric percent such as "abc" yields 0; toIntOrNull does not throw,
        // so the catch only guards.
        if (!TextUtils.isEmpty(percent) && percent != null) {
            try {
                progress = percent.toIntOrNull() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        LogUtil.i(
            "blue",
            "updateUpgradeStatusUI status = $status, currentStatus = $currentStatus, percent = $percent, progress = $progress"
        )
        // Compared before the assignment below, so the step list updates only on a real change of
        // status.
        if (currentStatus != status) {
            statusAdapter.updateStatus(status)
        }
        currentStatus = status
        if (status == statusDownloading) {
            findViewById<LinearLayout>(ResourceIds.ll_version_info).visibility = View.GONE
            findViewById<NestedScrollView>(ResourceIds.sv_upgrade_info).visibility = View.GONE
            findViewById<LinearLayout>(ResourceIds.ll_upgrade_progress).visibility = View.VISIBLE
            findViewById<TextView>(ResourceIds.tv_upgrade_extra_tip).visibility = if (showExtraTip) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(ResourceIds.ll_upgrade_result).visibility = View.GONE
            findViewById<TextView>(ResourceIds.tv_upgrade_action).visibility = View.GONE
            findViewById<TextView>(ResourceIds.tv_reboot_failed_tip).visibility = View.GONE
            // Values outside 0..100 leave the ring and text unchanged but still switch panels.
            if (progress >= 0 && progress < 101) {
                findViewById<CircleProgressView>(ResourceIds.cpv_upgrade_progress).animateProgressTo(progress, 100)
                findViewById<TextView>(ResourceIds.tv_upgrade_percent).text = progress.toString()
            }
        } else if (status == statusUpgrading) {
            findViewById<LinearLayout>(ResourceIds.ll_version_info).visibility = View.GONE
            findViewById<NestedScrollView>(ResourceIds.sv_upgrade_info).visibility = View.GONE
            findViewById<LinearLayout>(ResourceIds.ll_upgrade_progress).visibility = View.VISIBLE
            findViewById<TextView>(ResourceIds.tv_upgrade_extra_tip).visibility = if (showExtraTip) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(ResourceIds.ll_upgrade_result).visibility = View.GONE
            findViewById<TextView>(ResourceIds.tv_upgrade_action).visibility = View.GONE
            findViewById<TextView>(ResourceIds.tv_reboot_failed_tip).visibility = View.GONE
            if (progress >= 0 && progress < 101) {
                findViewById<CircleProgressView>(ResourceIds.cpv_upgrade_progress).animateProgressTo(progress, 100)
                findViewById<TextView>(ResourceIds.tv_upgrade_percent).text = progress.toString()
            }
            // The nested call changes currentStatus to rebooting, updates the step list and starts
            // the reboot timer, all before this call returns.
            if (progress == 100) {
                // 进度到100后以0%进入重启阶段
                updateUpgradeStatusUI(true, statusRebooting, "0")
                statusAdapter.updateStatus(statusRebooting)
            }
        } else if (status == statusRebooting) {
            findViewById<LinearLayout>(ResourceIds.ll_version_info).visibility = View.GONE
            findViewById<NestedScrollView>(ResourceIds.sv_upgrade_info).visibility = View.GONE
            findViewById<LinearLayout>(ResourceIds.ll_upgrade_progress).visibility = View.VISIBLE
            findViewById<TextView>(ResourceIds.tv_upgrade_extra_tip).visibility = if (showExtraTip) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(ResourceIds.ll_upgrade_result).visibility = View.GONE
            findViewById<TextView>(ResourceIds.tv_upgrade_action).visibility = View.GONE
            findViewById<TextView>(ResourceIds.tv_reboot_failed_tip).visibility = View.GONE
            // Called on every rebooting update; rebootingStarted makes repeated calls return at
            // once.
            startRebootTimer()
        } else if (status == statusIdle) {
            // 空闲情况下 可能是初始状态 也可能是结束状态 更新版本、描述信息、状态
            findViewById<LinearLayout>(ResourceIds.ll_version_info).visibility = View.VISIBLE
            findViewById<NestedScrollView>(ResourceIds.sv_upgrade_info).visibility = View.VISIBLE
            findViewById<LinearLayout>(ResourceIds.ll_upgrade_progress).visibility = View.GONE
            findViewById<LinearLayout>(ResourceIds.ll_upgrade_result).visibility = View.GONE
            // The action button is shown only for owned devices, through resolveVisibility.
            findViewById<TextView>(ResourceIds.tv_upgrade_action).visibility = resolveVisibility(View.VISIBLE, ResourceIds.tv_upgrade_action)
            findViewById<TextView>(ResourceIds.tv_reboot_failed_tip).visibility = View.GONE
            findViewById<TextView>(ResourceIds.tv_new_version).visibility = View.VISIBLE
        }
    }

    /**
     * Ends the flow on the result panel. Success also stores the device as no longer upgradable
     * and sends the upgrade event; both cases reset currentStatus to idle.
     */
    private fun showUpgradeResultUi(isSuccess: Boolean) {
        findViewById<LinearLayout>(ResourceIds.ll_version_info).visibility = View.GONE
        findViewById<NestedScrollView>(ResourceIds.sv_upgrade_info).visibility = View.GONE
        findViewById<LinearLayout>(ResourceIds.ll_upgrade_progress).visibility = View.GONE
        findViewById<LinearLayout>(ResourceIds.ll_upgrade_result).visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.tv_upgrade_action).visibility = resolveVisibility(View.VISIBLE, ResourceIds.tv_upgrade_action)
        findViewById<TextView>(ResourceIds.tv_reboot_failed_tip).visibility = View.GONE
        if (isSuccess) {
            findViewById<ImageView>(ResourceIds.iv_upgrade_result).setImageResource(DrawableRes2.device_init_version_right)
            findViewById<TextView>(ResourceIds.tv_result_title).text = getString(StringRes2.scan_ok)
            findViewById<TextView>(ResourceIds.tv_result_message).text = getString(StringRes2.upgrades_upgrade_success)
            // This label makes the action button finish the screen through onClick.
            findViewById<TextView>(ResourceIds.tv_upgrade_action).text = getString(StringRes2.common_complete)
            refreshLocalDeviceData(isSuccess)
        } else {
            findViewById<ImageView>(ResourceIds.iv_upgrade_result).setImageResource(DrawableRes2.device_init_version_error)
            findViewById<TextView>(ResourceIds.tv_result_title).text = getString(StringRes2.upgrades_failure)
            findViewById<TextView>(ResourceIds.tv_result_message).text = getString(StringRes2.upgrades_general_upgrade_failure_tip)
            // This label makes the action button start the upgrade again through onClick.
            findViewById<TextView>(ResourceIds.tv_upgrade_action).text = getString(StringRes2.upgrades_general_upgrade_failure_retry)
        }
        currentStatus = statusIdle
    }

    // 刷新本地存储的设备数据，并通知升级结果
    private fun refreshLocalDeviceData(isSuccess: Boolean) {
        // Without a stored device, neither the local update nor the event happens.
        if (device == null) {
            return
        }
        LogUtil.d("blue", "upgradeSuccessToRefreshLocalData id = ${device?.id}, sn = ${device?.sn}")
        // Success stores 0 and otherwise 1, so refreshVersionUi's later comparisons against 1 see
        // the upgradable state.
        device?.canBeUpgrade = if (isSuccess) 0 else 1
        deviceDao?.updateDevice(device)

        val bundle = Bundle()
        bundle.putBoolean("device_upgrade_success", isSuccess)
        bundle.putString("channelSN", channelSN)
        bundle.putString("devSN", device?.sn)
        // Sent for both outcomes, including isSuccess false; receivers read the boolean and the
        // serials from the bundle.
        DeviceManagerCommonEvent("cloud_upgrade_success_event", bundle).notifyEvent()
    }

    private fun finishWithResult() {
        // Captured here and returned to the caller as "isUpgradeStart", so it reflects the state
        // from before the reset below.
        val isCloudUpgrading =
            currentStatus == statusDownloading || currentStatus == statusUpgrading || currentStatus == statusRebooting
        // This runs after the status check above, as it resets the shown status to idle.
        stopRebootTimer()

        val intent = Intent()
        intent.putExtra("isUpgradeStart", isCloudUpgrading)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * While any upgrade phase is shown, leaving needs confirmation; the negative button only
     * closes the dialog and keeps the screen open.
     */
    override fun onBackPressed() {
        if (currentStatus == statusDownloading || currentStatus == statusUpgrading || currentStatus == statusRebooting) {
            CommonAlertDialogWithTitle.Builder(this)
                .setTile(StringRes2.upgrades_back_dialog_title)
                .setMessage(StringRes2.upgrades_back_dialog_message)
                .setNegativeBtnTextColor(resources.getColor(ColorRes2.common_title_blue_color))
                .setNegativeButton(StringRes2.common_back) { dialog, _ -> dialog.dismiss() }
                .setPositiveBtnTextColor(resources.getColor(ColorRes2.red))
                .setPositiveButton(StringRes2.common_cancel) { dialog, _ ->
                    dialog.dismiss()
                    finishWithResult()
                }.show()
        } else {
            finishWithResult()
        }
    }

    /**
     * The action button's meaning is chosen by comparing its current text with four string
     * resources; any other text does nothing. If two of these strings had the same text in a
     * locale, the first matching branch would win.
     */
    override fun onClick(view: View?) {
        val id = view?.id ?: -1
        when (id) {
            ResourceIds.iv_title_left -> onBackPressed()
            ResourceIds.tv_upgrade_action -> {
                val text = findViewById<TextView>(ResourceIds.tv_upgrade_action).text
                // The initial start label and the failed-upgrade retry label both lead to the same
                // start flow.
                if (text == getString(StringRes2.upgrades_upgrades_tip_title) ||
                    text == getString(StringRes2.upgrades_general_upgrade_failure_retry)
                ) {
                    startUpgrade()
                } else if (text == getString(StringRes2.upgrades_check_version_failure_retry)) {
                    retryQuery()
                } else if (text == getString(StringRes2.common_complete)) {
                    finishWithResult()
                } else if (text == getString(StringRes2.upgrades_after_try)) {
                    // Opens the main screen by route path without finishing this one.
                    ARouter.getInstance().build("/MainModule/activity/CCTVMainActivityPath").navigation()
                }
            }
        }
    }

    /**
     * Entry for starting an upgrade. Devices of type 11 first query whether an upgrade is already
     * running, and the reply chooses a toast, the cancel dialog or the confirmation dialog; all
     * other devices go straight to confirmation.
     */
    private fun startUpgrade() {
        if (device?.deviceType == 11) { // 类型为11的设备需先异步查询能否升级
            viewModel.queryArcAreaRoomInfo(device) { success, isUpgrading, canCel ->
                if (success) {
                    if (!isUpgrading) {
                        if (canCel) {
                            showCancelUpgradeDialog()
                        } else {
                            showUpgradeTipDialog()
                        }
                    } else {
                        showToast(StringRes2.advanced_upgrade_uploading)
                    }
                } else {
                    // A failed pre-check leaves the screen unchanged apart from the toast.
                    showToast(StringRes2.upgrades_query_upgrade_state_failure)
                }
            }
        } else {
            showUpgradeTipDialog()
        }
    }

    /**
     * 取6位字符串 仅用于判断版本号相同使用
     */
    private fun isSameVersion(version: String?, upgradeVersion: String?): Boolean {
        // Either value empty or null counts as different, so a missing target version never
        // matches.
        return if (TextUtils.isEmpty(version) || TextUtils.isEmpty(upgradeVersion)) {
            false
        } else {
            // Falls back to comparing the last six characters, so "A123456" and "B123456" count as
            // the same version.
            version == upgradeVersion || lastSixChars(version) == lastSixChars(upgradeVersion)
        }
    }

    /**
     * Strings shorter than six characters are returned whole, for example "abc" gives "abc", and
     * null gives an empty string.
     */
    private fun lastSixChars(input: String?): String {
        val result = when {
            input == null -> ""
            input.length >= 6 -> input.substring(input.length - 6)
            else -> input
        }
        LogUtil.i("blue", "subVersionLastSixString lastSixString = $result")
        return result
    }

    private fun isDeviceOwned(): Boolean {
        // A null device counts as not owned, which hides the action button through
        // resolveVisibility.
        return device?.isShared == 0
    }

    /**
     * Draws the version panel from deviceVersion and sets the start label. It then applies the
     * reported status, resumes polling if an upgrade is already downloading or upgrading, and
     * brings the stored upgradable flag in line with the server.
     */
    private fun refreshVersionUi() {
        val version = deviceVersion ?: run {
            showNoVersionState(false)
            return
        }
        findViewById<TextView>(ResourceIds.tv_current_version).text = version.swVersion
        findViewById<TextView>(ResourceIds.tv_new_version).text = version.upgradeVersion
        findViewById<TextView>(ResourceIds.tv_upgrade_description).text = version.upgradeDescription
        findViewById<TextView>(ResourceIds.tv_upgrade_action).text = getString(StringRes2.upgrades_upgrades_tip_title)

        if (!TextUtils.isEmpty(version.swVersion)) {
            updateUpgradeStatusUI(
                version.isCanBeUpgrade,
                version.statues,
                version.percent
            )
            // Resumes polling when the screen opens in the middle of an upgrade that was started
            // earlier.
            if (version.isCanBeUpgrade && (version.statues == statusDownloading || version.statues == statusUpgrading)) {
                queryUpgradeProgress()
            }
            if (version.isCanBeUpgrade) {
                // The server says an upgrade exists, but the stored flag is not 1, so the flag is
                // stored as 1 through the failure path.
                if (device?.canBeUpgrade != 1) {
                    refreshLocalDeviceData(false)
                }
            }
            // The server says nothing is left to upgrade, but the stored flag still says 1, so it
            // is cleared as a success.
            if (!version.isCanBeUpgrade && device?.canBeUpgrade == 1) {
                refreshLocalDeviceData(true)
            }
        } else {
            showNoVersionState(false)
        }
    }

    /**
     * For devices not owned by this account, only the action button is forced to GONE; other ids
     * keep the requested visibility.
     */
    private fun resolveVisibility(visibility: Int, resId: Int): Int {
        if (isDeviceOwned()) {
            return visibility
        }
        return if (resId == ResourceIds.tv_upgrade_action) View.GONE else visibility
    }

    /**
     * The loading dialog and toasts are driven only by the view model's LiveData, tied to this
     * activity's lifecycle.
     */
    private fun subscribeUI() {
        viewModel.showLoading.observe(this) { isLoading ->
            if (isLoading) {
                showProgressDialog(StringRes2.loading, false)
            } else {
                hideProgressDialogFragment()
            }
        }
        viewModel.toastTip.observe(this) { showToast(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer and ends polling so that neither keeps touching this activity's views
        // after it is destroyed.
        stopRebootTimer()
    }
}

/*
 * Guides the user through granting the location permission and turning on the location switch,
 * then routes to the next step of the add-device flow. Checks start from initView and the Next
 * button. They also run when the ViewModel's enabled flag turns true or the location switch
 * reports enabled, and every success path ends in finishFlow. finishFlow picks the next page from
 * intent flags and flow state: it either hands a boolean result back to a caller suspended in
 * launch or starts another page. startTime and permissionDenied are shared between finishFlow and
 * onDestroy, so step timing is reported at most once and the final trace record matches the
 * outcome.
 */
package com.ralrevel.add_device.ui.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ralrevel.add_device.AttrIds
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceActivityLocationPermissionBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.trace.AddDeviceReporter
import com.ralrevel.add_device.trace.AddResultTrace
import com.ralrevel.add_device.ui.ap.SmbAutoConnectWifiActivity
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.nvr.SmbNvrChannelGuideActivity
import com.ralrevel.add_device.ui.view.LocationOpenDialog
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.add_device.utils.BlueCardModifyPresenter
import com.ralrevel.add_device.utils.SmbWifiHelper
import kotlinx.coroutines.launch

/**
 * 位置权限引导页（3001）
 */
class SmbLocationPermissionActivity :
    BaseVMActivity<SmbAddDeviceActivityLocationPermissionBinding, SmbPermissionViewModel>(
        SmbAddDeviceActivityLocationPermissionBinding::inflate
    ), SmbWifiHelper.WifiEnabledListener {

    /**
     * Created by the viewModels delegate, so createViewModel hands the base class the same
     * instance that initObserver observes.
     */
    private val permissionViewModel: SmbPermissionViewModel by viewModels()

    /**
     * These four flags come from intent extras read in initData. start sets isNvrChildType,
     * isFromArcDhcp and isRecheck, while launch sets only isCancelHook, so any extra that is not
     * sent defaults to false.
     */
    private var isNvrChild: Boolean = false
    private var isFromArcDhcp: Boolean = false
    private var isCancelHook: Boolean = false
    private var isRecheck: Boolean = false
    // 为 true 时在 onResume 中重新检查
    private var pendingRecheck: Boolean = false
    // 位置权限是否被拒绝（用于退出时上报结果）
    private var permissionDenied: Boolean = false
    // 步骤计时
    private var startTime: Long? = null

    override fun createViewModel(): SmbPermissionViewModel = permissionViewModel

    override fun shouldAnimateEntry(): Boolean = true

    /**
     * Uses the same condition as getLeftIconRes, so the exit dialog and the cancel icon always
     * appear together.
     */
    override fun shouldShowExitDialog(): Boolean = isCancelHook || isRecheck

    override fun initData() {
        isNvrChild = intent.getBooleanExtra("isNvrChildType", false)
        isFromArcDhcp = intent.getBooleanExtra("isFromArcDhcp", false)
        isCancelHook = intent.getBooleanExtra("isCancelHook", false)
        isRecheck = intent.getBooleanExtra("isRecheck", false)
        // 记录位置权限进入 + 步骤计时
        AddResultTrace.getInstance().recordStep(3, "3001", false)
        // finishFlow clears this after reporting the duration, and onDestroy reports only while it
        // is still non-null, so timing is sent at most once per page.
        startTime = System.currentTimeMillis()
    }

    override fun getLeftIconRes(): Int? {
        return if (isCancelHook || isRecheck) DrawableRes2.leftIconCancel else DrawableRes2.leftIconDefault
    }

    /**
     * 监听权限申请结果，允许后进入下一步
     */
    override fun initObserver() {
        super.initObserver()
        // Every true value calls finishFlow; false is ignored and the user stays on the page.
        permissionViewModel.enabled.observe(this) {
            if (it) {
                finishFlow()
            }
        }
    }

    override fun initView() {
        // Both registrations are undone in onDestroy; without that, SmbWifiHelper would keep this
        // activity registered after it is destroyed.
        SmbWifiHelper.addWifiEnabledListener(this)
        SmbWifiHelper.registerLocationReceiver(this)
        actViewBinding.btnNext.setOnClickListener { checkLocation() }
        // Runs one check immediately, so an already granted permission with location switched on
        // skips straight to finishFlow.
        checkLocation()
    }

    /**
     * 位置开关变化：开启后重检权限，已授予则进入下一步
     */
    override fun onWifiEnabledChanged(enabled: Boolean?) {
        // Null matches neither test and is ignored, the same as false.
        if (enabled == false) {
            return
        }
        if (enabled == true) {
            lifecycleScope.launch {
                // Unlike checkLocation, this path does not call isLocationEnabledSync; it relies
                // on the switch callback itself having reported enabled.
                if (queryLocationState() == BlueCardModifyPresenter.PermissionResult.Granted) {
                    finishFlow()
                }
            }
        }
    }

    private fun checkLocation() {
        lifecycleScope.launch {
            // Rationale always shows the dialog. Denied only marks permissionDenied, so onDestroy
            // records a failure. Granted moves on only when the location switch is on. Any other
            // result leaves the page waiting for the Next button.
            when (val state = queryLocationState()) {
                BlueCardModifyPresenter.PermissionResult.Rationale -> {
                    LocationOpenDialog.show6(this@SmbLocationPermissionActivity)
                }
                else -> {
                    if (state == BlueCardModifyPresenter.PermissionResult.Denied) {
                        permissionDenied = true
                    }
                    if (state == BlueCardModifyPresenter.PermissionResult.Granted) {
                        // 权限已授予 → 位置服务开关开启则放行
                        if (SmbWifiHelper.isLocationEnabledSync(this@SmbLocationPermissionActivity)) {
                            finishFlow()
                        } else {
                            LocationOpenDialog.show6(this@SmbLocationPermissionActivity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends until AddDeviceUtil.requestPermissions returns a single PermissionResult for the
     * whole location permission set.
     */
    private suspend fun queryLocationState(): BlueCardModifyPresenter.PermissionResult {
        return AddDeviceUtil.requestPermissions(
            this@SmbLocationPermissionActivity,
            AddDeviceUtil.getLocationPermissions()
        )
    }

    /**
     * 权限流程结束：
     * NVR 子设备 -> NVR 通道引导页
     * ARC DHCP -> 自动连接 WiFi
     * 其他 -> 上报结果，按流程状态处理蓝牙权限或返回结果
     */
    private fun finishFlow() {
        // The NVR and ARC DHCP branches return before the trace and timing calls, so startTime
        // stays set and onDestroy reports the success timing instead.
        if (isNvrChild) {
            SmbNvrChannelGuideActivity.launch(this)
            permissionDenied = false
            finish()
            return
        }
        if (isFromArcDhcp) {
            SmbAutoConnectWifiActivity.start(this, 0, true)
            permissionDenied = false
            finish()
            return
        }
        // 记录位置权限结果 + 步骤耗时，阶段"2" = 位置权限
        AddResultTrace.getInstance().recordStep(3, "3001", true)
        // Example: entering at 10000 ms and finishing at 12500 ms reports a duration of 2500.
        startTime?.let {
            AddDeviceReporter.reportAddStep("2", "1", System.currentTimeMillis() - it)
        }
        startTime = null
        // Only process state 4 combined with Bluetooth not being ready diverts to the Bluetooth
        // permission page. Otherwise the page either closes with a result or, on recheck, notifies
        // the flow listener.
        val flowState = AddDeviceFlowProvider
        // 蓝牙未就绪 → 先处理蓝牙权限
        if (flowState.getProcessState() == 4
            && !AddDeviceUtil.isBluetoothReady(this)) {
            if (!isRecheck) {
                // The early return keeps this page open until the Bluetooth page reports back, so
                // its outcome can be forwarded. Only success sets RESULT_OK with allow; otherwise
                // the caller of launch receives false.
                lifecycleScope.launch {
                    val helper = resultHelper ?: return@launch
                    val success = SmbBluetoothPermissionActivity.launch(
                        this@SmbLocationPermissionActivity, isCancelHook, helper
                    )
                    if (success) {
                        val data = android.content.Intent().apply { putExtra("allow", true) }
                        setResult(Activity.RESULT_OK, data)
                    }
                    permissionDenied = false
                    this@SmbLocationPermissionActivity.finish()
                }
                return
            }
            // 来自重新检查：也跳转蓝牙权限页
            SmbBluetoothPermissionActivity.start(this@SmbLocationPermissionActivity, isRecheck = true)
        } else if (isRecheck) {
            // 重检路径：通知外部
            flowState.getAddStateListener().onRecheckFinished()
        } else {
            // A caller waiting in launch reads this allow extra as its return value.
            val data = android.content.Intent().apply { putExtra("allow", true) }
            setResult(android.app.Activity.RESULT_OK, data)
            permissionDenied = false
        }
        // Clearing the flag on every finishing path makes onDestroy record success even after an
        // earlier Denied result.
        permissionDenied = false
        finish()
    }

    override fun finish() {
        super.finish()
        // Applies the page transition on every call to finish, including the calls from
        // finishFlow.
        overridePendingTransition(AttrIds.pageEnter, AttrIds.pageExit)
    }

    override fun onDestroy() {
        SmbWifiHelper.removeWifiEnabledListener(this)
        SmbWifiHelper.unregisterLocationReceiver(this)
        val trace: AddResultTrace
        val success: Boolean
        val message: String
        // Whichever branch runs, a final trace record with a fixed message is written. Timing is
        // reported with the failure code when denied and the success code otherwise, but only if
        // finishFlow has not already cleared startTime.
        if (permissionDenied) {
            startTime?.let {
                AddDeviceReporter.reportAddStep("2", "0", System.currentTimeMillis() - it)
            }
            startTime = null
            trace = AddResultTrace.getInstance()
            success = false
            message = "\u4f4d\u7f6e\u6743\u9650\u62d2\u7edd"
        } else {
            startTime?.let {
                AddDeviceReporter.reportAddStep("2", "1", System.currentTimeMillis() - it)
            }
            startTime = null
            trace = AddResultTrace.getInstance()
            success = true
            message = "\u4f4d\u7f6e\u6743\u9650\u5141\u8bb8"
        }
        trace.recordStep(3, "3001", success, message)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before checking, so one resume triggers only one check.
        if (pendingRecheck) {
            pendingRecheck = false
            checkLocation()
        }
    }

    companion object {
        /**
         * 协程方式启动，返回是否允许
         */
        suspend fun launch(
            context: Context,
            isCancelHook: Boolean,
            helper: CoroutineActivityResultHelper
        ): Boolean {
            val intent = Intent(context, SmbLocationPermissionActivity::class.java)
            intent.putExtra("isCancelHook", isCancelHook)
            // The transition is applied through the helper's callback, and the call suspends until
            // this page sets its result.
            val result = helper.startActivityForResult(intent) {
                if (context is Activity) context.overridePendingTransition(AttrIds.pageEnter, AttrIds.pageExit)
            }
            // Any result other than RESULT_OK, such as leaving without a result, yields false.
            if (result.resultCode == Activity.RESULT_OK) {
                return result.data!!.getBooleanExtra("allow", false)
            }
            return false
        }

        fun start(
            context: Context,
            isNvrChild: Boolean = false,
            isFromArcDhcp: Boolean = false,
            isRecheck: Boolean = false
        ) {
            // Starts the page without awaiting a result. isCancelHook is not passed, so on this
            // route the cancel icon and exit dialog appear only when isRecheck is true.
            val intent = Intent(context, SmbLocationPermissionActivity::class.java)
            intent.putExtra("isNvrChildType", isNvrChild)
            intent.putExtra("isRecheck", isRecheck)
            intent.putExtra("isFromArcDhcp", isFromArcDhcp)
            context.startActivity(intent)
            if (context is Activity) context.overridePendingTransition(AttrIds.pageEnter, AttrIds.pageExit)
        }
    }
}

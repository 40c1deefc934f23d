/*
 * Runs the automatic step in which the phone joins the device's hotspot. The activity reads the
 * add type and the isFromArcDhcp flag from its intent, passes the flag to SmbConnectWifiViewModel,
 * and starts listening and searching. It then reacts to the view model's outputs (a retry count, a
 * device-initialized signal, numeric status codes and a connect-failed signal), and each of these
 * leads to another screen. A step timer starts in initData only when isFromArcDhcp is false. The
 * elapsed time is reported at most once, on whichever exit comes first, and then cleared. A result
 * launcher registered in initView lets result screens send back code 101 to ask for a new password
 * and a retry.
 */
package com.ralrevel.add_device.ui.ap

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.add_device.R
import com.ralrevel.add_device.databinding.SmbAddDeviceActivityAutoConnncetDeviceWifiBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.link.AddDeviceState
import com.ralrevel.add_device.trace.AddDeviceReporter
import com.ralrevel.add_device.ui.arc.WiredNetworkConfigActivity
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.pwd.SmbValidateDevicePasswordActivity
import com.ralrevel.add_device.ui.result.SmbLinkResultActivity
import com.ralrevel.add_device.ui.view.TipWithPictureBottomPopup
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.utils.launchOnMainSafe
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import insets.PopupHelper
import app.ui.popup.EmptyPopupListener
import kotlin.coroutines.resume

class SmbAutoConnectWifiActivity : BaseVMActivity<SmbAddDeviceActivityAutoConnncetDeviceWifiBinding, SmbConnectWifiViewModel>(SmbAddDeviceActivityAutoConnncetDeviceWifiBinding::inflate) {

    companion object {
        /**
         * 启动界面
         *
         * @param addType          添加类型(AP、蓝牙)
         * @param isFromArcDhcp    是否是第三步设备初始化跳转过来的
         */
        fun start(
            context: Context,
            addType: Int,
            isFromArcDhcp: Boolean = false
        ) {
            // The extra keys here must match the keys read in initData. A missing addType is read
            // there as 0.
            val intent = Intent(context, SmbAutoConnectWifiActivity::class.java)
            intent.putExtra("addType", addType)
            intent.putExtra("isFromArcDhcp", isFromArcDhcp)
            context.startActivity(intent)
        }
    }

    /**
     * 唯一标识
     */
    val TAG = "SmbAutoConnectWifiActivity"

    /**
     * 添加类型(AP、蓝牙)
     */
    private var addType: Int = 0

    /**
     *是否是第三步设备初始化跳转过来的
     */
    private var isFromArcDhcp: Boolean = false

    /**
     * createViewModel returns this same instance, so the base class and this activity share one
     * view model.
     */
    private val viewModel by viewModels<SmbConnectWifiViewModel>()

    /**
     * Assigned only in initView. Status codes 2 and 3 and connectFailedState pass it on, so
     * reading it before initView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * 埋点计时的开始时间，上报后置空
     */
    private var startTimeMillis: Long? = null

    override fun shouldShowExitDialog(): Boolean = true

    override fun createViewModel(): SmbConnectWifiViewModel = viewModel

    override fun getBarColor(): Int {
        return R.color.color_000000
    }

    override fun getLeftIconRes(): Int? {
        return R.mipmap.smb_add_device_ic_back_white
    }

    override fun getRightTitleRes(): Int? {
        return null
    }

    override fun initData() {
        addType = intent.getIntExtra("addType", 0)
        isFromArcDhcp = intent.getBooleanExtra("isFromArcDhcp", false)

        // The flag is set on the view model before initHelper, so it is already in place when the
        // helper starts.
        viewModel.fromArcDhcp = isFromArcDhcp

        //非是第三步的设备初始化时才需要埋点
        if (!isFromArcDhcp) {
            // When this stays null, no exit path sends a step report.
            startTimeMillis = System.currentTimeMillis()
        }

        viewModel.initHelper(this, CoroutineActivityResultHelper(this))
    }

    override fun initObserver() {
        super.initObserver()

        // Only a count of exactly 1 shows the confirmation popup. Confirming restarts the hotspot
        // search, and dismissing it opens manual connect. Any other value, including null or 2,
        // goes straight to manual connect.
        viewModel.retryCountLive.observe(this) { failTime ->
            AppLogger.logInfo(TAG, "failTime: $failTime")

            // Launched in lifecycleScope because awaitUserConfirmation suspends until the popup is
            // answered.
            lifecycleScope.launch {
                if (failTime != null && failTime == 1) {
                    val result = awaitUserConfirmation()
                    if (result) {
                        viewModel.startSearchHotWifi()
                    } else {
                        exitToManualConnect() // ✅ 复用
                    }
                } else {
                    exitToManualConnect() // ✅ 复用
                }
            }
        }

        // Reports step 3 with result "1" and the elapsed milliseconds. For example, a start of
        // 10000 and a current time of 12500 give 2500. Clearing the start time afterwards stops
        // onDestroy or exitToManualConnect from sending a second report with "0".
        viewModel.deviceInitedState.fCollect {
            startTimeMillis?.let {
                AddDeviceReporter.reportAddStep("3", "1", System.currentTimeMillis() - it)
            }
            startTimeMillis = null
            AppLogger.logWarn(this.getClassSimpleName(), "deviceIsInit")
            AddDeviceFlowProvider.getAddStateListener().onDeviceInitialized()
        }

        // Codes 0 and 1 finish this activity. Code 0 opens wired configuration, and code 1 opens
        // the failure result without a launcher. Codes 2 (timeout) and 3 (error) keep this
        // activity alive and pass the launcher, so that the result screen can return code 101. Any
        // other value does nothing.
        viewModel.statusState.fCollect { state ->
            when (state) {
                0 -> {
                    WiredNetworkConfigActivity.start(this)
                    finish()
                }
                1 -> {
                    //连接失败
                    val provider = AddDeviceFlowProvider
                    SmbLinkResultActivity.launch(
                        this,
                        provider.getProcessState(),
                        AddDeviceState.Failure(addType = provider.getProcessState(), isTcmFail = false),
                        null,
                        isFromAutoConnect = true
                    )
                    finish()
                }
                2 -> {
                    val provider = AddDeviceFlowProvider
                    SmbLinkResultActivity.launch(
                        this,
                        provider.getProcessState(),
                        AddDeviceState.Timeout(addType = provider.getProcessState()),
                        activityResultLauncher,
                        isFromAutoConnect = true
                    )
                }
                3 -> {
                    val provider = AddDeviceFlowProvider
                    SmbLinkResultActivity.launch(
                        this,
                        provider.getProcessState(),
                        AddDeviceState.Error(addType = provider.getProcessState()),
                        activityResultLauncher,
                        isFromAutoConnect =  true
                    )
                }
            }
        }

        // Unlike the status branches, isFromAutoConnect here takes isFromArcDhcp instead of true.
        viewModel.connectFailedState.fCollect {
            val provider = AddDeviceFlowProvider
            SmbLinkResultActivity.launch(
                this,
                provider.getProcessState(),
                AddDeviceState.Searching(addType = provider.getProcessState()),
                activityResultLauncher,
                isFromAutoConnect = isFromArcDhcp
            )
            finish()
        }
    }

    override fun initView() {
        // 设置设备别名
        val alias = AddDeviceFlowProvider.getDeviceAlias()
        actViewBinding.tvDeviceName.text = alias

        // 设置未连接的文字
        val fullText = getString(R.string.autoConnectWifiTips, alias)
        val spannable = SpannableString(fullText)
        // Bolds only the first occurrence of the alias in the formatted text. With alias "Cam" in
        // "Connect to Cam now", start is 11 and end is 14. If the alias is not found, indexOf
        // gives -1 and the text stays plain.
        val start = fullText.indexOf(alias)
        if (start >= 0) {
            val end = start + alias.length
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        actViewBinding.tvConnectTips.text = spannable

        // 检测热点
        viewModel.startListening(this)

        // 注册界面返回
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 101) {
                // Code 101 is the only result code handled, and every other code is ignored. If
                // getResultHelper returns null, the block returns without asking for a password.
                launchOnMainSafe(this) {
                    val resultHelper = getResultHelper() ?: return@launchOnMainSafe
                    //连接失败，重试密码
                    val password = SmbValidateDevicePasswordActivity.launchForResult(this, resultHelper)
                    // The password is stored on the shared device model before
                    // checkAndStartSearch, so the new search sees it.
                    AddDeviceFlowProvider.getDeviceModel().adminPassword = password
                    //通知重连
                    viewModel.checkAndStartSearch()
                }
            }
        }
    }

    override fun onProgressCanceled() {
        super.onProgressCanceled()
        // cancelSearchAndWait suspends, so it runs in a coroutine instead of blocking the
        // callback.
        lifecycleScope.launch {
            viewModel.cancelSearchAndWait()
        }
    }

    override fun onDestroy() {
        // A start time still set here means no device-initialized report and no manual-exit report
        // was sent. The step is then reported as "0".
        startTimeMillis?.let {
            AddDeviceReporter.reportAddStep("3", "0", System.currentTimeMillis() - it)
        }
        startTimeMillis = null
        viewModel.stopListening(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Clearing searchFailed on pause lets onResume start a new search after an earlier
        // failure, unless a search is still running.
        viewModel.searchFailed = false
    }

    override fun onResume() {
        super.onResume()

        if (!viewModel.searchFailed && !viewModel.searching) {
            viewModel.startSearchHotWifi()
        }
    }

    /**
     * Resumes true when the confirm button is pressed and false when the popup hides. The
     * isCompleted checks let whichever callback comes first decide the result, and a later
     * callback is ignored instead of resuming twice.
     */
    private suspend fun awaitUserConfirmation(): Boolean = suspendCancellableCoroutine { cont ->
        PopupHelper.PopupBuilder(this)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .hasNavigationBar(true)
            .hasStatusBar(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .setPopupCallback(object: EmptyPopupListener() {
                // Touching outside or pressing back also dismisses the popup, which lands here and
                // gives false.
                override fun onHide(popupView: BasePopupView) {
                    super.onHide(popupView)
                    if (!cont.isCompleted) {
                        cont.resume(false)
                    }
                }
            })
            .asCustom(TipWithPictureBottomPopup(
                this,
                title = getString(R.string.why_here),
                content = getString(R.string.wifi_tips),
                drawableId = if (!AddDeviceFlowProvider.getDeviceModel().hasFiveGhz()) {
                    // This hint image is used when the device model reports no 5 GHz support.
                    // Otherwise the default hint is shown.
                    R.drawable.smb_add_device_wifi_dialog_hint_switch
                } else {
                    R.drawable.smb_add_device_wifi_dialog_hint
                },
                confirmText = getString(R.string.ok),
                confirmListener = {
                    if (!cont.isCompleted) cont.resume(true)
                }
            ))
            .show()
    }

    /**
     * Sends the "0" step report if timing is active. It then stops listening and the search job
     * before opening manual connect with the same addType and isFromArcDhcp, and finishes this
     * screen.
     */
    private fun exitToManualConnect() {
        startTimeMillis?.let {
            AddDeviceReporter.reportAddStep("3", "0", System.currentTimeMillis() - it)
        }
        startTimeMillis = null

        viewModel.stopListening(this)
        viewModel.cancelSearchJob()
        SmbManualConnectWifiActivity.start(this, addType, isFromArcDhcp)
        finish()
    }
}

/*
 * Walks the user through joining a device's own hotspot by hand from system Wi-Fi settings, then
 * routes to the next screen based on what the view model reports. The start extras feed initData,
 * which passes the wired-hotspot flag to the view model and may start a timer. initObserver turns
 * the view model's flows into navigation, and initView builds the numbered steps, the
 * password-copy link and the help video. startListening in initView is paired with stopListening
 * in onDestroy, and every resume asks the view model to retry the connection.
 */
package com.ralrevel.add_device.ui.ap

import logging.LogTag
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import ext.setVisible
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableRes3
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceManualConnectDeviceWifiActivityBinding
import com.ralrevel.add_device.link.AddMode
import com.ralrevel.add_device.trace.DeviceAddReporter
import com.ralrevel.add_device.ui.arc.WiredNetworkConfigActivity
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.h5.AddDeviceWebActivity
import com.ralrevel.add_device.ui.pwd.SmbValidateDevicePasswordActivity
import com.ralrevel.add_device.ui.result.SmbLinkResultActivity
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.add_device.utils.WifiConnectionHelper
import com.ralrevel.add_device.utils.logDebug
import com.galtedex.core.utils.launchInScope
import com.galtedex.core.utils.onClick
import com.ralrevel.add_device.flow.AddDeviceFlowProvider

class SmbManualConnectWifiActivity :
    BaseVMActivity<SmbAddDeviceManualConnectDeviceWifiActivityBinding, SmbConnectWifiViewModel>(
        SmbAddDeviceManualConnectDeviceWifiActivityBinding::inflate
    ) {

    /**
     * Also returned from createViewModel, so the base class and this screen share one instance.
     */
    private val viewModel by viewModels<SmbConnectWifiViewModel>()

    private var isFirstTime: Boolean = true

    /**
     * Read from the start extras with a default of 0; no other code in this class reads it.
     */
    private var addType: Int = 0

    private var isFromArcDhcp: Boolean = false

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Start of the timed step; null means nothing is being timed. It is cleared after the first
     * report, so at most one of the two reports runs per screen instance.
     */
    private var startTime: Long? = null

    companion object {
        /**
         * The extra keys here must match those read in initData, which falls back to 0 and false
         * when they are missing.
         */
        fun start(context: Context, addType: Int, isFromArcDhcp: Boolean) {
            val intent = Intent(context, SmbManualConnectWifiActivity::class.java)
            intent.putExtra("addType", addType)
            intent.putExtra("isFromArcDhcp", isFromArcDhcp)
            context.startActivity(intent)
        }
    }

    override fun shouldShowExitDialog(): Boolean = true

    override fun createViewModel(): SmbConnectWifiViewModel = viewModel

    override fun getLeftIconRes(): Int? = DrawableRes3.titleBack

    override fun getBarColor(): Int = ColorRes2.statusBar

    override fun getRightTitleRes(): Int? = null

    override fun initData() {
        addType = intent.getIntExtra("addType", 0)
        isFromArcDhcp = intent.getBooleanExtra("isFromArcDhcp", false)
        viewModel.fromArcDhcp = isFromArcDhcp
        viewModel.initHelper(this, helper = CoroutineActivityResultHelper(this))
        //ap和手动连接流程在这里开始计时，有线热点（isFromArcDhcp）不在此计时
        if (!isFromArcDhcp) {
            startTime = System.currentTimeMillis()
        }
    }

    /**
     * Each flow is collected with the lifecycle scope, so these handlers run only while the screen
     * is alive.
     */
    override fun initObserver() {
        super.initObserver()
        viewModel.deviceInitedState.collectOnLifecycleScope {
            // Reports the time from initData to device initialisation: started at 1000 ms and
            // reported at 6000 ms gives 5000.
            startTime?.let {
                DeviceAddReporter.reportAddStep("4", "1", System.currentTimeMillis() - it)
            }
            startTime = null
            AddDeviceFlowProvider.getAddStateListener().onPause()
        }
        viewModel.statusState.collectOnLifecycleScope {
            // Values other than 0 to 3 are ignored. Cases 0 and 1 finish this screen, while 2 and
            // 3 keep it open and pass the launcher so a result can come back.
            when (it) {
                0 -> {
                    WiredNetworkConfigActivity.start(this)
                    finish()
                }

                1 -> {
                    SmbLinkResultActivity.start(
                        this,
                        AddDeviceFlowProvider.getProcessState(),
                        AddMode.TcmFailMode(AddDeviceFlowProvider.getProcessState(), false),
                        null,
                        isArcFail = true
                    )
                    finish()
                }

                // Cases 2 and 3 read the lateinit launcher, so it must be assigned before
                // statusState emits either value.
                2 -> {
                    SmbLinkResultActivity.start(
                        this,
                        AddDeviceFlowProvider.getProcessState(),
                        AddMode.BluetoothMode(AddDeviceFlowProvider.getProcessState()),
                        activityResultLauncher,
                        isArcFail = true
                    )
                }

                3 -> {
                    SmbLinkResultActivity.start(
                        this,
                        AddDeviceFlowProvider.getProcessState(),
                        AddMode.ApMode(AddDeviceFlowProvider.getProcessState()),
                        activityResultLauncher,
                        isArcFail = true
                    )
                }
            }
        }
        // A failed connection always opens the NFC-mode result page; it is only flagged as a wired
        // failure when the screen came from the wired hotspot path.
        viewModel.connectFailedState.collectOnLifecycleScope {
            SmbLinkResultActivity.start(
                this,
                AddDeviceFlowProvider.getProcessState(),
                AddMode.NfcMode(AddDeviceFlowProvider.getProcessState()),
                null,
                isArcFail = isFromArcDhcp
            )
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        actViewBinding.tvStep1.text = "1." + getString(StringRes2.manualConnectStep1)
        actViewBinding.tvStep2.text = "2." + getString(StringRes2.manualConnectStep2)
        actViewBinding.tvDeviceSerial.text = AddDeviceFlowProvider.getDeviceId()
        // The password step appears only when both the admin password and the device key are
        // non-empty; otherwise the last step is numbered 3 and the password line is hidden.
        if (!AddDeviceFlowProvider.getDeviceModel().adminPassword.isNotEmpty() || AddDeviceFlowProvider.getDeviceModel().deviceKey.orEmpty().isEmpty()) {
            actViewBinding.tvStepLast.text = "3." + getString(StringRes2.manualConnectStepLast)
            actViewBinding.tvStepPassword.setVisible(false)
        } else {
            actViewBinding.tvStepLast.text = "4." + getString(StringRes2.manualConnectStepLast)
            val deviceKey = AddDeviceFlowProvider.getDeviceModel().deviceKey.orEmpty()
            val desc = "3." + getString(StringRes2.manualConnectPasswordStep, deviceKey)
            val copyWord = getString(StringRes2.copy)
            val text = "$desc $copyWord"
            val spannableString = SpannableString(text)
            // Bolds the first occurrence of the key. The guard skips bolding if the formatted
            // string does not contain it.
            val descStartIndex = text.indexOf(deviceKey, 0)
            if (descStartIndex >= 0) {
                val endIndex = descStartIndex + deviceKey.length
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD), descStartIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // lastIndexOf picks the appended copy word, even if the description repeats it. The
            // text always ends with that word, so the index is never negative. For "3.Enter
            // password ABC123 Copy" the key spans 17 to 23 and the link spans 24 to 28.
            val copyStart = text.lastIndexOf(copyWord)
            val copyEnd = copyStart + copyWord.length
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    copyPasswordToClipboard()
                    toast(StringRes2.copySuccess)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Colours the link text without an underline, overriding the default link
                    // style.
                    ds.color =
                        ContextCompat.getColor(
                            AddDeviceContext.instance.app,
                            ColorRes2.linkText
                        )
                    ds.isUnderlineText = false
                }
            }
            spannableString.setSpan(clickableSpan, copyStart, copyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            actViewBinding.tvStepPassword.text = spannableString
            // Without LinkMovementMethod the ClickableSpan would not receive taps. The transparent
            // highlight removes the tap highlight colour.
            actViewBinding.tvStepPassword.movementMethod = LinkMovementMethod.getInstance()
            actViewBinding.tvStepPassword.highlightColor = Color.TRANSPARENT
            // Copies the key as soon as the screen opens, so the user can paste it without tapping
            // the link.
            copyPasswordToClipboard()
        }
        actViewBinding.tvHelp.text = getString(StringRes2.manualConnectHelp)
        actViewBinding.tvHelp.setOnClickListener {
            AddDeviceWebActivity.startHotspot(this, getString(StringRes2.manualConnectHelp), isFromArcDhcp)
        }
        // The user joins the hotspot in system settings. onResume then retries the connection when
        // they return.
        actViewBinding.btnGoConnect.setOnClickListener {
            WifiConnectionHelper.openWifiSettings(this)
        }
        setupVideo()
        viewModel.startListening(this)
        // Handles results from the result pages opened in status cases 2 and 3.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                //结果码101：重新输入设备密码后再次搜索
                if (result.resultCode == 101) {
                    logDebug(LogTag.of(this), "INPUT_PWD_RETRY_AGAIN")
                    launchInScope {
                        // If no result helper is available, the retry is dropped silently.
                        val helper = getResultHelper() ?: return@launchInScope
                        val inputPwd =
                            SmbValidateDevicePasswordActivity.launchForResult(this@SmbManualConnectWifiActivity, helper)
                        // The entered password replaces the stored admin password before a new
                        // search begins.
                        AddDeviceFlowProvider.getDeviceModel().adminPassword = inputPwd
                        viewModel.checkAndStartSearch()
                    }
                }
            }
    }

    override fun onDestroy() {
        startTime?.let {
            // Still set here only if initialisation was never reported, so the elapsed time is
            // logged under a different step.
            DeviceAddReporter.reportAddStep("3", "0", System.currentTimeMillis() - it)
        }
        startTime = null
        viewModel.stopListening(this)
        super.onDestroy()
    }

    private fun copyPasswordToClipboard() {
        // Does nothing if the clipboard service cannot be obtained as a ClipboardManager.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clip = ClipData.newPlainText("vendor_device_password", AddDeviceFlowProvider.getDeviceModel().deviceKey.orEmpty())
        clipboard.setPrimaryClip(clip)
    }

    override fun onPause() {
        super.onPause()
        // Clears the failure flag whenever the screen leaves the foreground, for example when the
        // user goes to Wi-Fi settings.
        viewModel.searchFailed = false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation.
        launchInScope {
            viewModel.retryConnectDevice(null)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    private fun setupVideo() {
        // The same remote video address is loaded into the inline player and also opened in the
        // web page when the watch-video row is tapped.
        val videoView = actViewBinding.videoView

        val path =
            "https://webview.vendor.example/video/app/device/add/How%20to%20Manually%20Connect%20to%20a%20Device%20Hotspot.mp4"
        videoView.setVideoPath(Uri.parse(path))

        videoView.requestFocus()
        actViewBinding.llWatchVideo.setVisible(true)
        actViewBinding.llWatchVideo.onClick {
            AddDeviceWebActivity.startWithUrl(
                this,
                "",
                "https://webview.vendor.example/video/app/device/add/How%20to%20Manually%20Connect%20to%20a%20Device%20Hotspot.mp4"
            )
        }
    }
}

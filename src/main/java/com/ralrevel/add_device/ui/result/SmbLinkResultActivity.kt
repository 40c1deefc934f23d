/*
 * Shows the outcome of one device-linking attempt. refreshByIntent reads the AddMode result,
 * addType and isArcFail from the intent, and buildResultView turns them into one inflated result
 * view inside the activity's container. Each view binds its button and clickable step lines to
 * handlers that retry, open the guide, switch add mode or leave the flow, and most of them finish
 * with a result code for the launcher. The success view also loads, shows and saves the device
 * time zone, and checkSaveTimeZone gates every save action on that shared state. The companion
 * maps an AddDeviceState to an AddMode and starts or re-enters this screen.
 */
package com.ralrevel.add_device.ui.result

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import assist.openDeviceManage
import assist.openStepHelp
import assist.reportError
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUTCTimezoneV2Resp
import com.fendarel.AppRouter
import com.fendarel.BleConfiguredState
import com.fendarel.FlowEventBus
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.R
import com.ralrevel.add_device.data.DeviceGuideRepository
import com.mm.android.mobilecommon.widget.CommonItemView
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultActivityBinding
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultCloudTimeoutViewBinding
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultConfigViewBinding
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultConnectFailByBleViewBinding
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultConnectTimeoutViewBinding
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultDeviceInitErrorViewBinding
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultDevicePwdErrorViewBinding
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultDevicePwdLimitViewBinding
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultSuccessViewV2Binding
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultWifiErrorViewBinding
import com.ralrevel.add_device.link.AddDeviceState
import com.ralrevel.add_device.link.AddMode
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.guide.SmbAddDeviceGuideActivity
import com.ralrevel.add_device.ui.guide.SmbAddDeviceGuideHelpActivity
import com.ralrevel.add_device.ui.guide.SmbInputWifiPwdActivity
import com.ralrevel.add_device.ui.h5.AddDeviceWebActivity
import com.ralrevel.add_device.ui.link.SmbLinkActivity
import com.ralrevel.add_device.ui.view.AddDeviceDialogPopup
import com.ralrevel.add_device.ui.view.ClickablePart
import com.ralrevel.add_device.ui.view.RichLine
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.DeviceLog
import com.ralrevel.add_device.utils.NameLengthFilter2
import com.ralrevel.model.DeviceTimeZoneViewModel
import com.ralrevel.widget.dialog.CommonDialog
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.lifecycleLaunch
import com.galtedex.core.utils.lifecycleLaunchCatching
import com.galtedex.core.utils.onSingleClick
import com.galtedex.core.utils.dpToPxInt
import uiutil.loadImage
import logging.logTag
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import kotlinx.coroutines.suspendCancellableCoroutine
import insets.PopupHelper
import adddevice.DeviceTypeStorage
import ext.setVisible
import kotlin.coroutines.resume
import androidx.lifecycle.Lifecycle

/**
 * The base class inflates the activity binding; its container holds exactly one result view at a
 * time, replaced on each refreshByIntent.
 */
class SmbLinkResultActivity :
    BaseVMActivity<SmbAddDeviceLinkResultActivityBinding, SmbLinkResultViewModel>(SmbAddDeviceLinkResultActivityBinding::inflate) {
    /**
     * Set only in refreshByIntent. handleBack and shouldShowExitDialog read it without a check, so
     * they would throw UninitializedPropertyAccessException if called before it is set;
     * getLeftIconRes guards with isInitialized.
     */
    private lateinit var linkResult: AddMode
    /**
     * Read from the "isArcFail" extra, default false. It changes the password-limit button, the
     * init-error view and whether finishAllGuides is used.
     */
    private var isArcFail = false
    /**
     * Read from the "addType" extra and left at -1 when the extra is missing. It picks the branch
     * in the timeout, cloud-timeout and init-error views and is passed on to the guide in toGuide.
     */
    private var addType: Int = -1
    /**
     * The same instance is returned from createViewModel, so the base activity and this class work
     * on one view model.
     */
    private val linkViewModel: SmbLinkResultViewModel by viewModels()

    // V2 相关成员变量
    private lateinit var successViewV2Binding: SmbAddDeviceLinkResultSuccessViewV2Binding
    /**
     * True after a successful save to the device or after a zone comes back from the selector.
     * While true, checkSaveTimeZone resolves true without calling the device.
     */
    private var timeZoneSelected: Boolean = false
    /**
     * The local zone found in the loaded list, or the one picked in the selector. While it is
     * null, checkSaveTimeZone refuses and can show the save-failed dialog.
     */
    private var selectedTimeZone: GetDeviceUTCTimezoneV2Resp.DataBean.TimeZoneListBean? = null
    /**
     * The full zone list sent to the selector. A tap on the time zone item opens the selector only
     * when this is non-null.
     */
    private var deviceTimeZoneData: GetDeviceUTCTimezoneV2Resp.DataBean? = null
    /**
     * True from startTimeZoneLoad until the cached or remote answer updates the item. While it is
     * true, checkSaveTimeZone shows a toast and resolves false.
     */
    private var loadingTimeZone: Boolean = false
    private val timeZoneViewModel: DeviceTimeZoneViewModel by viewModels()

    // 是否显示设备时区项
    private var showTimeZone: Boolean = false

    /**
     * Result view for GuideRetryMode: the button always leads to the guide through toGuide, and
     * only the tip text depends on the device model.
     */
    private fun getConfigRetryView(): View {
        val binding = SmbAddDeviceLinkResultConfigViewBinding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        binding.button.onSingleClick {
            toGuide()
        }
        // Generation-type devices get their own retry tips; every other model gets the generic
        // tips.
        if (AddDeviceFlowProvider.getDeviceModel().isGeneration()) {
            binding.multiLines.setMultiText(R.string.smb_add_device_config_retry_tcm_tips)
        } else {
            binding.multiLines.setMultiText(R.string.smb_add_device_config_retry_tips)
        }
        return binding.root
    }

    /**
     * Result view for BluetoothMode. The button ends with finishForPwdRetry. For devices that do
     * not require a reset, the tips are rebuilt as rich lines so that a "how to reset" link can be
     * appended.
     */
    private fun getDevicePwdErrorView(): View {
        val binding =
            SmbAddDeviceLinkResultDevicePwdErrorViewBinding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        binding.button.onSingleClick {
            onPwdErrorClick()
        }
        if (AddDeviceFlowProvider.getDeviceModel().isResetRequired()) {
            binding.titleText.setText(R.string.smb_add_device_pwd_error_title)
            binding.contentText.setText(R.string.smb_add_device_link_connect_timeout_content)
            binding.multiLines.setMultiText(R.string.smb_add_device_pwd_error_tips)
        } else {
            binding.titleText.setText(R.string.smb_add_device_pwd_error_title)
            binding.contentText.setText(R.string.smb_add_device_link_connect_timeout_content)
            binding.multiLines.setMultiText(R.string.smb_add_device_pwd_error_tips)
            val list = mutableListOf<RichLine>()
            // Each line of the tips string becomes its own RichLine, e.g. "a\nb" gives two lines.
            // The added step carries a hard-coded "2." prefix.
            list.addAll(getString(R.string.smb_add_device_pwd_error_tips).split("\n").map { RichLine(it) })
            list.add(RichLine("2." + getString(R.string.smb_add_device_pwd_error_step_two)))
            // The whole line is the clickable part, with no underline, and opens the reset guide
            // through clickHowToReset.
            list.add(RichLine(getString(R.string.smb_add_device_how_to_reset), listOf(ClickablePart(
                getString(R.string.smb_add_device_how_to_reset),
                underline = false,
                onClick = {
                    clickHowToReset()
                }
            ))))
            // The rich lines are applied after the plain setMultiText call above.
            binding.multiLines.setRichLines(list)
        }
        return binding.root
    }

    /**
     * Both branches end in finishForPwdRetry, so isArcFail does not change the outcome of this
     * button.
     */
    private fun onPwdErrorClick() {
        if (isArcFail) {
            finishForPwdRetry()
        } else {
            finishForPwdRetry()
        }
    }

    /**
     * Result code 101 is set before finish so that the launcher receives it; this is the code for
     * going back to password input.
     */
    private fun finishForPwdRetry() {
        DeviceLog.info(logTag(this), "inputPwdRetry")
        setResult(101)
        finish()
    }

    /**
     * Result view for ApMode: a countdown from the view model is shown in the title and updated
     * while the collector runs.
     */
    private fun getDevicePwdLimitView(): View {
        val binding =
            SmbAddDeviceLinkResultDevicePwdLimitViewBinding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        // Called each time this view is built, including a rebuild from onNewIntent with the same
        // mode.
        linkViewModel.startCountdown()
        lifecycleLaunch {
            // Each emitted count re-formats the title string with that value.
            linkViewModel.countdownFlow.collect {
                binding.titleText.text = getString(R.string.smb_add_device_pwd_limit_title, it)
            }
        }
        binding.button.onSingleClick {
            onPwdLimitClick()
        }
        // Sets the title from the flow's current value right away, so it is filled in before the
        // collector coroutine first runs.
        binding.titleText.text = getString(R.string.smb_add_device_pwd_limit_title, linkViewModel.countdownFlow.value)
        return binding.root
    }

    /**
     * With an ARC failure, or while AddDeviceContext still tracks a SmbLinkActivity, the screen
     * finishes with 101. Otherwise it finishes with no result set, which Android delivers as
     * RESULT_CANCELED.
     */
    private fun onPwdLimitClick() {
        if (isArcFail) {
            finishForPwdRetry()
        } else if (AddDeviceContext.instance.hasActivity(SmbLinkActivity::class.java)) {
            finishForPwdRetry()
        } else {
            finish()
        }
    }

    /**
     * Used for PassiveMode and for the connect timeout with addType 4. The button leads to the
     * guide, and the single step carries a hard-coded "1." prefix.
     */
    private fun getConnectFailByBleView(): View {
        val binding =
            SmbAddDeviceLinkResultConnectFailByBleViewBinding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        binding.button.onSingleClick {
            onGuideBleClick()
        }
        binding.titleText.setText(R.string.smb_add_device_connect_timeout_title)
        binding.contentText.setText(R.string.smb_add_device_link_connect_timeout_content)
        binding.button.setButtonText(getString(R.string.smb_add_device_to_guide))
        val richLines = mutableListOf<RichLine>()
        richLines += RichLine("1." + getString(R.string.smb_add_device_arc_fail_step))
        binding.multiLines.setRichLines(richLines)
        return binding.root
    }

    /**
     * Result view for IdleMode: one numbered step plus a clickable Wi-Fi help line. The button
     * reopens Wi-Fi password input.
     */
    private fun getWifiErrorView(): View {
        val binding = SmbAddDeviceLinkResultWifiErrorViewBinding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        binding.button.onSingleClick {
            onInputWifiPwdClick()
        }
        val richLines = mutableListOf<RichLine>()
        richLines += RichLine("1." + getString(R.string.smb_add_device_wifi_error_step))
        richLines += RichLine(
            getString(R.string.smb_add_device_wifi_help),
            listOf(ClickablePart(
                getString(R.string.smb_add_device_wifi_help),
                underline = false,
                onClick = { openWifiHelp() },
            ))
        )
        binding.multiLines.setRichLines(richLines)
        return binding.root
    }

    /**
     * Result view for StandbyMode. It uses the same layout as getWifiErrorView but replaces the
     * title, the button text and the step text; the button action and the help link are the same.
     */
    private fun getWifiErrorView2(): View {
        val binding = SmbAddDeviceLinkResultWifiErrorViewBinding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        binding.button.onSingleClick {
            onInputWifiPwdClick()
        }
        binding.titleText.setText(R.string.smb_add_device_wifi_error2_title)
        binding.button.setButtonText(getString(R.string.smb_add_device_wifi_error2_button))
        val richLines = mutableListOf<RichLine>()
        richLines += RichLine("1." + getString(R.string.smb_add_device_wifi_error2_step))
        richLines += RichLine(
            getString(R.string.smb_add_device_wifi_help),
            listOf(ClickablePart(
                getString(R.string.smb_add_device_wifi_help),
                underline = false,
                onClick = { openWifiHelp() },
            ))
        )
        binding.multiLines.setRichLines(richLines)
        return binding.root
    }

    /**
     * The help label string doubles as the topic passed to the common-problem page.
     */
    private fun openWifiHelp() {
        AddDeviceWebActivity.startCommonProblem(this, getString(R.string.smb_add_device_wifi_help))
    }

    /**
     * Opens the Wi-Fi password input and finishes without setting a result code, so the launcher
     * gets RESULT_CANCELED.
     */
    private fun onInputWifiPwdClick() {
        SmbInputWifiPwdActivity.start(this, true)
        finish()
    }

    /**
     * Result view for NfcMode. The button is first bound to retry. Any addType not matched below,
     * such as 1 or -1, keeps the layout's default texts with only that retry handler.
     */
    private fun getConnectTimeoutView(): View {
        val binding = SmbAddDeviceLinkResultConnectTimeoutViewBinding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        binding.button.onSingleClick {
            retry()
        }
        when (addType) {
            // addType 2: generation devices get the cloud-timeout tips with a retry button, and
            // other devices get the connect-timeout tips with a guide button.
            2 -> {
                if (AddDeviceFlowProvider.getDeviceModel().isGeneration()) {
                    binding.titleText.setText(R.string.smb_add_device_link_fail)
                    binding.contentText.setText(R.string.smb_add_device_link_connect_timeout_content)
                    val contentTosetmultiline = getString(R.string.smb_add_device_cloud_timeout_tips)
                    val richLines = mutableListOf<RichLine>()
                    richLines += lines(contentTosetmultiline)
                    // The "use another mode" line and its close link appear only when the device
                    // offers more than one config mode; the link switches mode.
                    if (AddDeviceFlowProvider.getDeviceModel().buildConfigModeList().size > 1) {
                        richLines += RichLine(
                            "3." + getString(R.string.smb_add_device_use_other_mode_no_devicename, "")
                        )
                        val closeText = getString(R.string.smb_add_device_close_qr_code)
                        richLines += RichLine(
                            closeText,
                            listOf(ClickablePart(
                                closeText,
                                underline = false,
                                onClick = { onCloseLinkClick() },
                            ))
                        )
                    }
                    binding.multiLines.setRichLines(richLines)
                    binding.button.setButtonText(getString(R.string.smb_add_device_retry_and_guide))
                    binding.button.onSingleClick { onRetryHelpClick() }
                } else {
                    binding.titleText.setText(R.string.smb_add_device_connect_timeout_title)
                    binding.contentText.setText(R.string.smb_add_device_link_connect_timeout_content)
                    binding.button.setButtonText(getString(R.string.smb_add_device_to_guide))
                    binding.multiLines.setMultiText(getString(R.string.smb_add_device_connect_timeout_tips))
                    binding.button.onSingleClick {
                        onGuideTimeoutClick()
                    }
                }
            }
            0 -> {
                binding.titleText.setText(R.string.smb_add_device_connect_timeout_title)
                binding.contentText.setText(R.string.smb_add_device_link_fail_content)
                binding.button.setButtonText(getString(R.string.smb_add_device_to_guide))
                // Builds "1.<one>\n2.<two>\n3.<three>", which setMultiText shows as three numbered
                // lines.
                binding.multiLines.setMultiText("1." + getString(R.string.smb_add_device_fail_step_one) + "\n2." + getString(R.string.smb_add_device_fail_step_two) + "\n3." + getString(R.string.smb_add_device_fail_step_three))
                binding.button.onSingleClick {
                    onGuideDefaultClick()
                }
            }
            4 -> {
                // Returns a different view; the binding inflated above is dropped unused.
                return getConnectFailByBleView()
            }
            // addType 5: the NFC timeout tips, an optional mode-switch line numbered "4." and a
            // guide button.
            5 -> {
                binding.titleText.setText(R.string.smb_add_device_timeout_title)
                binding.contentText.setText(R.string.smb_add_device_nfc_timeout_content)
                binding.button.setButtonText(getString(R.string.smb_add_device_to_guide))
                val line = getString(R.string.smb_add_device_nfc_timeout_tips)
                val richLines = mutableListOf<RichLine>()
                richLines += lines(line)
                if (AddDeviceFlowProvider.getDeviceModel().buildConfigModeList().size > 1) {
                    richLines += RichLine(
                        "4." + getString(R.string.smb_add_device_use_other_mode_no_devicename, "")
                    )
                    val closeText = getString(R.string.smb_add_device_close_qr_code)
                    richLines += RichLine(
                        closeText,
                        listOf(ClickablePart(
                            closeText,
                            underline = false,
                            onClick = { onCloseBleClick() },
                        ))
                    )
                }
                binding.multiLines.setRichLines(
                    richLines
                )
                binding.button.setButtonText(getString(R.string.smb_add_device_to_guide))
                binding.button.onSingleClick {
                    onGuideTimeoutBleClick()
                }
            }
        }
        return binding.root
    }

    /**
     * Result view for ScanMode. It branches on addType: 0, 4 and 5 lead to the guide, 1 retries,
     * and 2 and -1 retry or switch mode. Any other value keeps the layout defaults and binds no
     * button handler.
     */
    private fun getCloudTimeoutView(): View {
        val binding = SmbAddDeviceLinkResultCloudTimeoutViewBinding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        when (addType) {
            0, 4, 5 -> {
                binding.titleText.setText(R.string.smb_add_device_link_fail)
                binding.button.setButtonText(getString(R.string.smb_add_device_to_guide))
                binding.button.onSingleClick {
                    toGuide()
                }
                // Builds "1.<step>\n2.<step two>". Which first step is used depends on
                // useNextVersionHelp, and lines() later splits the text into two rich lines.
                var text = ""
                val nextVersionHelpType =
                    AddDeviceFlowProvider.getDeviceModel().useNextVersionHelp()
                text += "1."
                if (nextVersionHelpType) {
                    text += getString(R.string.smb_add_device_default_step_next_version)
                    text += "\n"
                } else {
                    text += getString(R.string.smb_add_device_default_step)
                    text += "\n"
                }
                text += "2."
                text += getString(R.string.smb_add_device_default_step_two)
                val richLines = mutableListOf<RichLine>()
                richLines += lines(text)
                if (AddDeviceFlowProvider.getDeviceModel().buildConfigModeList().size > 1) {
                    richLines += RichLine(
                        "3." + getString(R.string.smb_add_device_use_other_mode_no_devicename, "")
                    )
                    val closeText = getString(R.string.smb_add_device_close_qr_code)
                    richLines += RichLine(
                        closeText,
                        listOf(ClickablePart(
                            closeText,
                            underline = false,
                            onClick = { onCloseOnlyClick() },
                        ))
                    )
                }
                binding.multiLines.setRichLines(richLines)
            }
            1 -> {
                binding.titleText.setText(R.string.smb_add_device_link_fail)
                binding.button.setButtonText(getString(R.string.smb_add_device_retry_and_guide))
                binding.button.onSingleClick {
                    retry()
                }
                // Advanced models: step one carries an arrow icon and opens step help when tapped.
                // The guide link is added only when the device supports SoftAP.
                if (AddDeviceFlowProvider.getDeviceModel().isAdvancedModel()) {
                    val guideText = getString(R.string.smb_add_device_view_guide)
                    val richLines = mutableListOf<RichLine>()
                    richLines += RichLine(
                        "1." + getString(R.string.smb_add_device_cloud_timeout_step_one),
                        emptyList(),
                        R.drawable.smb_add_device_icon_arrow
                    ) { onHelpResetClick() }
                    richLines += RichLine("2." + getString(R.string.smb_add_device_cloud_timeout_step_two))
                    richLines += RichLine("3." + getString(R.string.smb_add_device_cloud_timeout_step_three))
                    richLines += RichLine("4." + getString(R.string.smb_add_device_cloud_timeout_step_four))
                    if (AddDeviceFlowProvider.getDeviceModel().supportsSoftAp()) {
                        richLines += RichLine(
                            guideText,
                            listOf(ClickablePart(
                                guideText,
                                underline = false,
                                onClick = { onGuideFromSuccessClick() },
                            ))
                        )
                    }
                    // The mode-switch line is numbered "5." because four steps come before it, and
                    // the optional guide link above takes no number.
                    if (AddDeviceFlowProvider.getDeviceModel().buildConfigModeList().size > 1) {
                        richLines += RichLine(
                            "5." + getString(R.string.smb_add_device_use_other_mode_no_devicename, "")
                        )
                        val closeText = getString(R.string.smb_add_device_close_qr_code)
                        richLines += RichLine(
                            closeText,
                            listOf(ClickablePart(
                                closeText,
                                underline = false,
                                onClick = { onCloseNoIdClick() },
                            ))
                        )
                    }
                    binding.multiLines.setRichLines(richLines)
                } else {
                    // Other models: the same first three steps, but step four opens device
                    // management instead of step three being the last.
                    var text = ""
                    val richLines = mutableListOf<RichLine>()
                    text += "1." + getString(R.string.smb_add_device_cloud_timeout_step_one)
                    // The text is reset to "" after each line so that every RichLine gets only its
                    // own step.
                    richLines += RichLine(text, emptyList(), R.drawable.smb_add_device_icon_arrow) { onHelpClick() }
                    text = ""
                    text += "2." + getString(R.string.smb_add_device_cloud_timeout_step_two)
                    richLines += RichLine(text)
                    text = ""
                    text += "3." + getString(R.string.smb_add_device_cloud_timeout_step_three)
                    richLines += RichLine(text)
                    var text1 = ""
                    text1 += "4." + getString(R.string.smb_add_device_cloud_timeout_step_device_manage)
                    richLines += RichLine(
                        text1,
                        emptyList(),
                        R.drawable.smb_add_device_icon_arrow
                    ) { onDeviceMgrClick() }
                    if (AddDeviceFlowProvider.getDeviceModel()
                            .buildConfigModeList().size > 1
                    ) {
                        richLines += RichLine(
                            "5." + getString(R.string.smb_add_device_use_other_mode_no_devicename, "")
                        )
                        val closeText = getString(R.string.smb_add_device_close_qr_code)
                        richLines += RichLine(
                            closeText,
                            listOf(ClickablePart(
                                closeText,
                                underline = false,
                                onClick = { onCloseNoTzClick() },
                            ))
                        )
                    }
                    binding.multiLines.setRichLines(richLines)
                }
            }
            2, -1 -> {
                // addType 2 on an advanced model: unlike the other cases, the "use another mode"
                // line and close link are added whatever the number of config modes.
                if (AddDeviceFlowProvider.getDeviceModel().isAdvancedModel() && addType == 2) {
                    binding.titleText.setText(R.string.smb_add_device_link_fail)
                    val line = getString(R.string.smb_add_device_cloud_timeout_tips)
                    getString(R.string.smb_add_device_close_qr_code)
                    val richLines = mutableListOf<RichLine>()
                    val guideText = getString(R.string.smb_add_device_view_guide)
                    richLines += lines(line)
                    richLines += RichLine("3." + getString(R.string.smb_add_device_cloud_timeout_step_three_alt))
                    if (AddDeviceFlowProvider.getDeviceModel().supportsSoftAp()) {
                        richLines += RichLine(guideText, listOf(ClickablePart(
                            guideText,
                            underline = false,
                            onClick = { onGuideFromTimeoutClick() },
                        )))
                    }
                    richLines += RichLine(
                        "4." + getString(R.string.smb_add_device_use_other_mode_no_devicename, "")
                    )
                    val closeText = getString(R.string.smb_add_device_close_qr_code)
                    richLines += RichLine(
                        closeText,
                        listOf(ClickablePart(
                            closeText,
                            underline = false,
                            onClick = { onCloseTimeoutClick() },
                        ))
                    )
                    binding.multiLines.setRichLines(richLines)
                    binding.button.onSingleClick {
                        onRetryDialogClick()
                    }
                } else if (addType == -1) {
                    binding.titleText.setText(R.string.smb_add_device_link_fail)
                    val line = getString(R.string.smb_add_device_exit_timeout_tips)
                    val richLines = mutableListOf<RichLine>()
                    richLines += lines(line)
                    binding.multiLines.setRichLines(
                        richLines
                    )
                    binding.button.onSingleClick {
                        onRetryNoIdClick()
                    }
                    binding.button.setButtonText(getString(R.string.smb_add_device_retry_and_guide))
                } else {
                    binding.titleText.setText(R.string.smb_add_device_link_fail)
                    val line = getString(R.string.smb_add_device_cloud_timeout_tips)
                    getString(R.string.smb_add_device_close_qr_code)
                    val richLines = mutableListOf<RichLine>()
                    richLines += lines(line)
                    if (AddDeviceFlowProvider.getDeviceModel().buildConfigModeList().size > 1) {
                        richLines += RichLine(
                            "3." + getString(R.string.smb_add_device_use_other_mode_no_devicename, "")
                        )
                        val closeText = getString(R.string.smb_add_device_close_qr_code)
                        richLines += RichLine(
                            closeText,
                            listOf(ClickablePart(
                                closeText,
                                underline = false,
                                onClick = { onCloseLinkClick() },
                            ))
                        )
                    }
                    binding.multiLines.setRichLines(richLines)
                    binding.button.onSingleClick {
                        onRetryUnknownClick()
                    }
                    binding.button.setButtonText(getString(R.string.smb_add_device_retry_and_guide))
                }
            }
        }
        return binding.root
    }

    // "Use another way": the same switch dialog as the title's right button.
    private fun switchAddMode() = onTitleRightClick()

    /**
     * Every onClose* handler below only calls switchAddMode, so all "close" links behave the same
     * way.
     */
    private fun onCloseOnlyClick() {
        switchAddMode()
    }

    private fun onCloseNoTzClick() {
        switchAddMode()
    }

    private fun onCloseNoIdClick() {
        switchAddMode()
    }

    private fun onCloseTimeoutClick() {
        switchAddMode()
    }

    private fun onCloseBleClick() {
        switchAddMode()
    }

    private fun onCloseLinkClick() {
        switchAddMode()
    }

    private fun onCloseDefaultClick() {
        switchAddMode()
    }

    private fun onGuideBleClick() {
        toGuide()
    }

    private fun onRetryUnknownClick() {
        retry()
    }

    private fun onGuideTimeoutClick() {
        toGuide()
    }

    private fun onRetryHelpClick() {
        retry()
    }

    /**
     * onHelpResetClick and onHelpClick both open the same step help page.
     */
    private fun onHelpResetClick() {
        openStepHelp(this@SmbLinkResultActivity)
    }

    private fun onGuideTimeoutBleClick() {
        toGuide()
    }

    private fun onRetryNoIdClick() {
        retry()
    }

    private fun onRetryDialogClick() {
        retry()
    }

    /**
     * Opens the guide with addType 0 and keeps this screen open with no result code, unlike
     * toGuide.
     */
    private fun onGuideFromTimeoutClick() {
        SmbAddDeviceGuideActivity.start(this@SmbLinkResultActivity, 0, false, true)
    }

    private fun onHelpClick() {
        openStepHelp(this@SmbLinkResultActivity)
    }

    private fun onDeviceMgrClick() {
        openDeviceManage(this@SmbLinkResultActivity)
    }

    private fun onGuideFromSuccessClick() {
        SmbAddDeviceGuideActivity.start(this@SmbLinkResultActivity, 0, false, true)
    }

    private fun onGuideDefaultClick() {
        toGuide()
    }

    private fun onRetryTcmClick() {
        retry()
    }

    /**
     * Starts the guide with the current addType, sets 102 and finishes. The result is set before
     * finish so that it reaches the launcher.
     */
    private fun toGuide() {
        DeviceLog.info(logTag(this@SmbLinkResultActivity), "toGuide")
        SmbAddDeviceGuideActivity.start(this@SmbLinkResultActivity, addType, true)
        setResult(102)
        finish()
    }

    // 关闭引导页之上的添加页面
    private fun finishAllGuides() {
        // Walks the tracked activities from the end of the list and finishes each until it meets a
        // SmbAddDeviceGuideActivity, which stays open. E.g. [Guide, Link, Result] finishes Result,
        // then Link, and stops. With no guide in the list, every tracked activity is finished.
        for (activity in AddDeviceContext.instance.getActivities().reversed()) {
            if (activity is SmbAddDeviceGuideActivity) {
                break
            }
            activity.finish()
        }
    }

    /**
     * Result code 103 is set before finish so that the launcher receives it.
     */
    private fun exitWithCode103() {
        setResult(103)
        finish()
    }

    private fun onGuideFallbackClick() {
        toGuide()
    }

    private fun onGuideWifiClick() {
        toGuide()
    }

    /**
     * Result view for TcmFailMode. The ARC path fills in and binds everything itself. The other
     * path collects title, content, steps and button text in local variables and applies them
     * after the when.
     */
    private fun getDeviceInitErrorView(isTcmFail: Boolean): View {
        val binding = SmbAddDeviceLinkResultDeviceInitErrorViewBinding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        var title = getString(R.string.smb_add_device_init_error_title)
        var content = getString(R.string.smb_add_device_init_error_content)

        val tcmFailGuide = "1." + getString(R.string.smb_add_device_init_error_step)
        var multiText = tcmFailGuide
        var btnText = getString(R.string.smb_add_device_retry_and_guide)
        if (isArcFail) {
            val fallbackGuide = "1." + getString(R.string.smb_add_device_arc_fail_step)
            multiText = fallbackGuide
            btnText = getString(R.string.smb_add_device_to_guide)
            title = getString(R.string.smb_add_device_init_error_title)
            content = getString(R.string.smb_add_device_link_connect_timeout_content)
            binding.button.setButtonText(btnText)
            binding.titleText.text = title
            binding.contentText.text = content
            binding.multiLines.setMultiText(multiText)
            // In the ARC case the button closes the pages above the guide and sets no result code.
            binding.button.onSingleClick {
                finishAllGuides()
            }
        } else {
            // Default handler: when addType matches no branch below, e.g. -1, the button retries
            // with the init-error texts.
            binding.button.onSingleClick {
                onRetryInitClick()
            }
            when (addType) {
                // addType 1 ignores isTcmFail and always leads to the guide.
                1 -> {
                    title = getString(R.string.smb_add_device_init_error_title)
                    content = getString(R.string.smb_add_device_init_error_content)
                    multiText = tcmFailGuide

                    binding.button.onSingleClick {
                        onGuideTcmClick()
                    }

                    btnText = getString(R.string.smb_add_device_retry_and_guide)
                }

                2 -> {
                    // addType 2: a TCM failure exits with 103, and any other failure shows the
                    // network and sound steps and leads to the guide.
                    if (isTcmFail) {
                        title = getString(R.string.smb_add_device_init_error_title)
                        content = getString(R.string.smb_add_device_init_error_content)
                        multiText = tcmFailGuide
                        binding.button.onSingleClick {
                            exitWithCode103()
                        }
                        btnText = getString(R.string.smb_add_device_retry_and_guide)
                    } else {
                        title = getString(R.string.smb_add_device_init_fail_title)
                        content = getString(R.string.smb_add_device_link_fail_content)
                        val fallbackGuide = "1." + getString(R.string.smb_add_device_fail_step_one) + "\n2." + getString(R.string.smb_add_device_fail_step_network) + "\n3." + getString(
                            R.string.smb_add_device_fail_step_sound
                        )
                        multiText = fallbackGuide
                        binding.button.onSingleClick {
                            onGuideWifiClick()
                        }
                        btnText = getString(R.string.smb_add_device_to_guide)
                    }
                }

                0, 4, 5 -> {
                    // addType 0, 4 and 5: a TCM failure retries, and any other failure shows the
                    // generic three steps and leads to the guide.
                    if (isTcmFail) {
                        title = getString(R.string.smb_add_device_init_error_title)
                        content = getString(R.string.smb_add_device_init_error_content)
                        multiText = tcmFailGuide

                        binding.button.onSingleClick {
                            onRetryTcmClick()
                        }

                        btnText = getString(R.string.smb_add_device_retry_and_guide)
                    } else {
                        title = getString(R.string.smb_add_device_init_fail_title)
                        content = getString(R.string.smb_add_device_link_fail_content)
                        val fallbackGuide = "1." + getString(R.string.smb_add_device_fail_step_one) + "\n2." + getString(R.string.smb_add_device_fail_step_two) + "\n3." + getString(
                            R.string.smb_add_device_fail_step_three
                        )
                        multiText = fallbackGuide
                        binding.button.onSingleClick {
                            onGuideFallbackClick()
                        }
                        btnText = getString(R.string.smb_add_device_to_guide)
                    }
                }
            }

            // Applied once after the when, so each branch only sets the variables.
            binding.button.setButtonText(btnText)

            binding.titleText.text = title
            binding.contentText.text = content
            binding.multiLines.setMultiText(multiText)
        }
        return binding.root
    }

    private fun onRetryInitClick() {
        retry()
    }

    private fun onGuideTcmClick() {
        toGuide()
    }

    /**
     * Result view for ManualMode: the button leaves the whole add flow through onHomeClick rather
     * than finishing with a result code.
     */
    private fun getTimeoutConfigView(): View {
        val binding =
            SmbAddDeviceLinkResultConfigViewBinding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        binding.button.onSingleClick {
            onHomeClick()
        }
        binding.button.setButtonText(getString(R.string.smb_add_device_to_guide))
        binding.titleText.setText(R.string.smb_add_device_timeout_title)
        binding.contentText.setText(R.string.smb_add_device_config_timeout_content)
        val multiText = "1." + getString(R.string.smb_add_device_config_timeout_step)
        binding.multiLines.setMultiText(multiText)
        return binding.root
    }

    private fun onHomeClick() {
        AddDeviceFlowProvider.getAddStateListener().exitAddFlow()
    }

    /**
     * Result view for TypedMode: the button finishes with 103 and the screen shows two numbered
     * steps.
     */
    private fun getConfigView(): View {
        val binding =
            SmbAddDeviceLinkResultConfigViewBinding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        binding.button.onSingleClick {
            exitWithCode103()
        }
        binding.button.setButtonText(getString(R.string.smb_add_device_retry_and_guide))
        binding.titleText.setText(R.string.smb_add_device_config_error_title)
        binding.contentText.setText(R.string.smb_add_device_init_error_content)
        val multiText = "1." + getString(R.string.smb_add_device_fail_step_network) + "\n2." + getString(R.string.smb_add_device_config_fail_step)
        binding.multiLines.setMultiText(multiText)
        return binding.root
    }

    /**
     * Result view for WifiMode. It uses the same step text and mode-switch line as the
     * cloud-timeout branch for addType 0, 4 and 5, with the button leading to the guide.
     */
    private fun getDefaultConfigView(): View {
        val binding =
            SmbAddDeviceLinkResultConfigViewBinding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        binding.button.onSingleClick {
            onGuideDefaultClick()
        }
        var text = ""
        val nextVersionHelpType =
            AddDeviceFlowProvider.getDeviceModel().useNextVersionHelp()
        text += "1."
        if (nextVersionHelpType) {
            text += getString(R.string.smb_add_device_default_step_next_version)
            text += "\n"
        } else {
            text += getString(R.string.smb_add_device_default_step)
            text += "\n"
        }
        text += "2."
        text += getString(R.string.smb_add_device_default_step_two)
        val richLines = mutableListOf<RichLine>()
        richLines += lines(text)
        if (AddDeviceFlowProvider.getDeviceModel().buildConfigModeList().size > 1) {
            richLines += RichLine(
                "3." + getString(R.string.smb_add_device_use_other_mode_no_devicename, "")
            )
            val closeText = getString(R.string.smb_add_device_close_qr_code)
            richLines += RichLine(
                closeText,
                listOf(ClickablePart(
                    closeText,
                    underline = false,
                    onClick = { onCloseDefaultClick() },
                ))
            )
        }
        binding.multiLines.setRichLines(richLines)
        return binding.root
    }

    /**
     * The when has no else, so each AddMode subtype needs its own branch here; PassiveMode is
     * compared as a single object, all others by type.
     */
    private fun buildResultView(): View {
        return when (val result = linkResult) {
            AddMode.PassiveMode -> getConnectFailByBleView()
            is AddMode.TcmFailMode -> getDeviceInitErrorView(result.isTcmFail)
            is AddMode.BluetoothMode -> getDevicePwdErrorView()
            is AddMode.ApMode -> getDevicePwdLimitView()
            is AddMode.ScanMode -> getCloudTimeoutView()
            is AddMode.SoundMode -> getLinkCloudSuccessView2()
            is AddMode.NfcMode -> getConnectTimeoutView()
            is AddMode.StandbyMode -> getWifiErrorView2()
            is AddMode.WifiMode -> getDefaultConfigView()
            is AddMode.IdleMode -> getWifiErrorView()
            is AddMode.TypedMode -> getConfigView()
            is AddMode.ManualMode -> getTimeoutConfigView()
            is AddMode.GuideRetryMode -> getConfigRetryView()
            is AddMode.BleMode -> getUnknownErrorView()
        }
    }

    private fun getUnknownErrorView(): View {
        val binding =
            SmbAddDeviceLinkResultConfigViewBinding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        binding.titleText.setText(R.string.smb_add_device_unknown_error_title)
        binding.button.onSingleClick {
            onRetryUnknownClick()
        }
        binding.button.setButtonText(getString(R.string.smb_add_device_unknown_error_button))
        val richLines = mutableListOf<RichLine>()
        richLines += RichLine("1." + getString(R.string.smb_add_device_unknown_error_step))
        val selectDevice = getString(R.string.smb_add_device_select_device)
        richLines += RichLine(selectDevice, listOf(ClickablePart(
            selectDevice,
            underline = false,
            onClick = { onSelectDeviceClick() },
        )))
        binding.multiLines.setRichLines(richLines)
        return binding.root
    }

    private fun onSelectDeviceClick() {
        AddDeviceContext.getDeviceAddBridge().selectDevice(
            AddDeviceFlowProvider.getDeviceModel().deviceSerial
        )
    }

    /**
     * Success view for SoundMode. initTimeZone runs first so that showTimeZone is set before any
     * button can call checkSaveTimeZone. Each save button first awaits checkSaveTimeZone(true) in
     * a coroutine and continues only when it resolves true.
     */
    private fun getLinkCloudSuccessView2(): View {
        val binding =
            SmbAddDeviceLinkResultSuccessViewV2Binding.inflate(LayoutInflater.from(this@SmbLinkResultActivity))
        successViewV2Binding = binding
        initTimeZone(binding)
        if (linkViewModel.canAddChannels()) {
            // When channels can be added but the device is neither in cloud mode nor bound, only
            // local mode sets up a finish button; otherwise the layout's buttons are left as
            // inflated.
            if (!AddDeviceContext.isCloudMode && !linkViewModel.deviceModel.isBind()) {
                if (AddDeviceContext.isLocalMode) {
                    binding.button.setButtonText(getString(R.string.smb_add_device_success_finish))
                    binding.button.setVisible(true)
                    binding.secondaryButton.setVisible(false)
                    binding.button.onSingleClick {
                        lifecycleLaunch {
                            if (checkSaveTimeZone(true)) {
                                linkViewModel.backAndSave()
                            }
                        }
                    }
                }
            } else {
                // Bound or cloud-mode devices get two buttons: next adds channels, and the
                // secondary button saves and goes back.
                binding.button.setButtonText(getString(R.string.smb_add_device_success_next))
                binding.secondaryButton.text = getString(R.string.smb_add_device_success_finish)
                binding.button.setVisible(true)
                binding.secondaryButton.setVisible(true)
                binding.button.onSingleClick {
                    lifecycleLaunch {
                        if (checkSaveTimeZone(true)) {
                            linkViewModel.addChannels()
                        }
                    }
                }
                binding.secondaryButton.onSingleClick {
                    lifecycleLaunch {
                        if (checkSaveTimeZone(true)) {
                            linkViewModel.backAndSave()
                        }
                    }
                }
            }
        } else if (linkViewModel.deviceModel.isAdvancedModel()) {
            binding.button.setButtonText(getString(R.string.smb_add_device_success_finish))
            binding.button.setVisible(true)
            binding.secondaryButton.setVisible(false)
            binding.button.onSingleClick {
                lifecycleLaunch {
                    if (checkSaveTimeZone(true)) {
                        linkViewModel.backAndSave()
                    }
                }
            }
        } else {
            binding.button.setButtonText(getString(R.string.smb_add_device_success_save))
            binding.button.setVisible(true)
            binding.secondaryButton.setVisible(false)
            binding.button.onSingleClick {
                lifecycleLaunch {
                    if (checkSaveTimeZone(true)) {
                        linkViewModel.backAndSave()
                    }
                }
            }
        }
        val deviceName = AddDeviceUtil.getDefaultDeviceName(this, linkViewModel.deviceModel)
        binding.deviceNameInput.inputEditText.setText(deviceName)
        // Pushed to the view model directly, because the text watcher is only registered further
        // down and does not see this setText.
        linkViewModel.setDeviceName(deviceName)
        // Filters are installed after the default name is set, so that name does not pass through
        // NameLengthFilter2. Only later edits are filtered.
        binding.deviceNameInput.inputEditText.filters = arrayOf<InputFilter>(NameLengthFilter2())
        // 深色模式使用对应动画
        val animation = if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            R.raw.smb_add_device_success_dark
        } else {
            R.raw.smb_add_device_success_light
        }
        binding.deviceImage.setAnimation(animation)
        binding.deviceImage.playAnimation()
        // Prefers the entity's large icon URL. When it is null or blank, a URL is built from the
        // model code and device type; both are logged.
        val entity = linkViewModel.deviceModel.deviceEntity
        var deviceIconLarge: String? = null
        if (entity != null) {
            deviceIconLarge = entity.deviceModelImages?.deviceIconLarge
            DeviceLog.info(logTag(this@SmbLinkResultActivity), "url1:$deviceIconLarge")
        }
        if (deviceIconLarge.isNullOrBlank()) {
            deviceIconLarge = AddDeviceUtil.getDeviceIconUrl(
                linkViewModel.deviceModel.deviceModelCode,
                linkViewModel.deviceModel.deviceType
            )
            DeviceLog.info(logTag(this@SmbLinkResultActivity), "url2:$deviceIconLarge")
        }
        // The content layout is made visible only in these callbacks. On failure the local icon
        // resource is used when one exists, and the content is shown either way.
        loadImage(this, binding.deviceImage, deviceIconLarge, dpToPxInt(200), dpToPxInt(200), {
            binding.contentLayout.setVisible(true)
        }, {
            AddDeviceUtil.getDeviceIconRes(linkViewModel.deviceModel)?.let {
                binding.deviceImage.setImageResource(it)
            }
            binding.contentLayout.setVisible(true)
        })
        lifecycleLaunch {
            // Each true shows the loading dialog and each false hides it.
            linkViewModel.loadingFlow.collect {
                if (it) showLoading() else hideLoading()
            }
        }
        lifecycleLaunch {
            linkViewModel.toast.collect {
                toast(it)
            }
        }
        // The next button's channel configs open the add-channel flow from this screen.
        lifecycleLaunch { linkViewModel.pendingConfigs.collect(CloudLinkConfigCollector(this@SmbLinkResultActivity)) }
        // Channel configs that are already loaded go to their own collector.
        lifecycleLaunch { linkViewModel.loadedConfigs.collect(ChannelLinkConfigCollector(this@SmbLinkResultActivity)) }
        lifecycleLaunch {
            // Any emission of this flow finishes the screen, whatever its value.
            linkViewModel.loading.collect {
                finish()
            }
        }
        binding.deviceNameInput.inputEditText.addTextChangedListener(object : TextWatcher {
            // A null Editable is skipped; every other edit, after filtering, updates the name in
            // the view model.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    linkViewModel.setDeviceName(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        return binding.root
    }

    /**
     * The time zone item is shown only in cloud mode, and only for advanced or reset-required
     * devices whose time zone is not yet set. In every other case showTimeZone stays false and the
     * item keeps its layout visibility.
     */
    private fun initTimeZone(bind: SmbAddDeviceLinkResultSuccessViewV2Binding) {
        showTimeZone = if (AddDeviceContext.isCloudMode) {
            val deviceInfo = AddDeviceFlowProvider.getDeviceModel()
            (deviceInfo.isAdvancedModel() || deviceInfo.isResetRequired()) && !deviceInfo.isTimeZoneSet
        } else {
            false
        }
        val sn = AddDeviceFlowProvider.getDeviceModel().deviceSerial
        if (showTimeZone) {
            bind.timezoneItem.visibility = View.VISIBLE
            bind.timezoneItem.showLoading(true)
            startTimeZoneLoad(sn, bind)
            // Opens the zone selector with request code 1001, which onActivityResult handles; taps
            // do nothing until the zone list has loaded.
            bind.timezoneItem.onSingleClick {
                val data = deviceTimeZoneData
                if (data != null) {
                    AppRouter.getH5Provider().startDeviceTimeZoneSelectNewActivity(
                        this@SmbLinkResultActivity, sn, 1, data, selectedTimeZone, 1001
                    )
                }
            }
            bind.timezoneItem.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
                // The error state of the item retries the whole load, cache first.
                override fun onErrorClick() {
                    bind.timezoneItem.showLoading(true)
                    startTimeZoneLoad(sn, bind)
                }
            })
        }
    }

    /**
     * Tries the cached zone list first. On a miss, the remote load fills the item. On a hit, the
     * item is filled from the cache, and the remote call is made with onlyRefreshSp=true so that
     * it only refreshes the cache and leaves the shown zone unchanged.
     */
    internal fun startTimeZoneLoad(sn: String, bind: SmbAddDeviceLinkResultSuccessViewV2Binding) {
        loadingTimeZone = true
        timeZoneViewModel.loadCachedTimeZone(this) { data ->
            if (data == null) {
                loadDeviceTimeZone(sn, bind)
            } else {
                loadingTimeZone = false
                bind.timezoneItem.showLoading(false)
                deviceTimeZoneData = data
                // The preselected zone is the list entry matching the local time zone; when none
                // matches, the item shows an empty string and selectedTimeZone stays null.
                val timeZone = DeviceTimeZoneViewModel.findLocalTimeZone(data.timeZoneList)
                selectedTimeZone = timeZone
                bind.timezoneItem.showRightContent(
                    timeZone?.offsetDesc?.replace("(", "")?.replace(")", "") ?: ""
                )
                loadDeviceTimeZone(sn, bind, true)
            }
        }
    }

    /**
     * Fetches the device's zone list. With onlyRefreshSp it only caches a non-null answer;
     * otherwise it also ends the loading state and updates the item or shows its error view.
     */
    private fun loadDeviceTimeZone(
        sn: String,
        bind: SmbAddDeviceLinkResultSuccessViewV2Binding,
        onlyRefreshSp: Boolean = false
    ) {
        timeZoneViewModel.getDeviceUTCTimezoneV2(this, sn, 0) { data ->
            if (onlyRefreshSp) {
                if (data != null) {
                    timeZoneViewModel.cacheDeviceTimeZone(this, data)
                }
            } else {
                // The loading flag is cleared before the null check, so a failed load also lets
                // checkSaveTimeZone proceed, where it then stops on the null selectedTimeZone.
                loadingTimeZone = false
                bind.timezoneItem.showLoading(false)
                if (data != null) {
                    deviceTimeZoneData = data
                    val timeZone = DeviceTimeZoneViewModel.findLocalTimeZone(data.timeZoneList)
                    selectedTimeZone = timeZone
                    bind.timezoneItem.showRightContent(
                        timeZone?.offsetDesc?.replace("(", "")?.replace(")", "") ?: ""
                    )
                    timeZoneViewModel.cacheDeviceTimeZone(this, data)
                } else {
                    bind.timezoneItem.showErrorView(true)
                }
            }
        }
    }

    // 按需保存设备时区，返回是否可以继续
    private suspend fun checkSaveTimeZone(showDialog: Boolean): Boolean =
        suspendCancellableCoroutine { continuation ->
            if (!showTimeZone) {
                continuation.resume(true)
            } else if (loadingTimeZone) {
                toast(R.string.smb_add_device_time_zone_loading)
                continuation.resume(false)
            } else if (selectedTimeZone == null) {
                // The dialog is skipped once the activity is destroyed or when the caller asked
                // for a silent check.
                if (!isDestroyed && showDialog) {
                    CommonDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage(R.string.smb_add_device_time_zone_save_fail)
                        .setMessageCentered(true)
                        .setSingleButton(true)
                        .setPositiveButton(R.string.smb_add_device_dialog_ok) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
                continuation.resume(false)
            } else if (timeZoneSelected) {
                continuation.resume(true)
            } else {
                // On success, hideLoading is not called here, so the loading stays up while the
                // caller's next step runs.
                showLoading()
                val sn = AddDeviceFlowProvider.getDeviceModel().deviceSerial
                timeZoneViewModel.setDeviceUTCTimezoneV2(this, sn, selectedTimeZone?.timeZoneId) { success, code ->
                    if (success) {
                        // Marks the zone as saved, so later checks skip the device call, and
                        // updates the zone and area index stored locally for this serial.
                        timeZoneSelected = true
                        AppRouter.getH5Provider().updateLocalTimeZoneData(
                            sn,
                            selectedTimeZone?.timeZone,
                            selectedTimeZone?.areaIndex
                        )
                        continuation.resume(true)
                    } else {
                        hideLoading()
                        if (!isDestroyed && showDialog) {
                            // The constant is on the left, so a null code falls through to the
                            // generic failure dialog; only this exact code shows the "refused"
                            // message.
                            if ("DC00090040" == code) {
                                CommonDialog.Builder(this)
                                    .setCancelable(false)
                                    .setMessage(R.string.smb_add_device_time_zone_save_refused)
                                    .setMessageCentered(true)
                                    .setSingleButton(true)
                                    .setPositiveButton(R.string.smb_add_device_dialog_ok) { dialog, _ -> dialog.dismiss() }
                                    .show()
                            } else {
                                CommonDialog.Builder(this)
                                    .setCancelable(false)
                                    .setMessage(R.string.smb_add_device_time_zone_save_fail)
                                    .setMessageCentered(true)
                                    .setSingleButton(true)
                                    .setPositiveButton(R.string.smb_add_device_dialog_ok) { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }
                        }
                        continuation.resume(false)
                    }
                }
            }
        }

    /**
     * Loads the guide for the current device model and opens the help page only when it has a
     * reset step. Any exception is passed to reportError instead of being thrown.
     */
    private fun clickHowToReset() {
        lifecycleLaunchCatching({
            val step = DeviceGuideRepository.loadGuide(AddDeviceFlowProvider.getDeviceModel()).resetGuide
            if (step != null) {
                SmbAddDeviceGuideHelpActivity.launch(this@SmbLinkResultActivity, step, true)
            }
        }, {
            reportError(it)
        })
    }

    /**
     * Splits on "\n" into one RichLine per line, e.g. "a\nb" gives two lines; an empty string
     * gives a single empty line.
     */
    private fun lines(texts: String): MutableList<RichLine> =
        texts.split("\n")
            .map { RichLine(it) }
            .toMutableList()

    /**
     * The confirm listener is empty; only cancel continues, to onSaveCancel. The popup is closed
     * by a back press or by a touch outside it.
     */
    private fun showSaveDialog() {
        PopupHelper.PopupBuilder(this)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .isViewMode(true)
            .hasStatusBarShadow(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .asCustom(
                AddDeviceDialogPopup(
                    context = this,
                    title = "",
                    content = getString(R.string.smb_add_device_save_dialog_content),
                    cancel = getString(R.string.smb_add_device_save_dialog_left),
                    ok = getString(R.string.smb_add_device_save_dialog_right),
                    okColorRes = R.color.smb_add_device_dialog_highlight,
                    confirmListener = {},
                    cancelListener = { onSaveCancel() },
                )
            )?.show()
    }

    /**
     * Like handleBack, this finishes the link even when the silent time zone save fails.
     */
    private fun onSaveCancel() {
        lifecycleLaunch {
            // The check is silent (no dialog), and its result is not used, since backAndSave
            // follows in every case.
            checkSaveTimeZone(false)
            linkViewModel.backAndSave()
        }
    }

    /**
     * Called from initView and from onNewIntent. A missing linkResult finishes the screen.
     * Otherwise the extras are stored, the view is rebuilt, and the remembered Wi-Fi is updated.
     */
    private fun refreshByIntent(intent: Intent) {
        // The safe cast also yields null when the extra holds some other Parcelable type.
        val linkResult = intent.getParcelableExtra<Parcelable>("linkResult") as? AddMode
        if (linkResult == null) {
            DeviceLog.error(logTag(this), "refreshByIntent linkResult is null, finish")
            finish()
            return
        }
        this.linkResult = linkResult
        this.isArcFail = intent.getBooleanExtra("isArcFail", false)
        this.addType = intent.getIntExtra("addType", -1)
        val view = buildResultView()
        // Clears the previous result view; without this, a second intent would stack a second view
        // in the container.
        actViewBinding.container.removeAllViews()
        actViewBinding.container.addView(view, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ))
        val dd = AddDeviceFlowProvider.getDeviceModel()
        // The Wi-Fi is recorded only when its name is known. A success stores it with its
        // password, and every non-success result removes it.
        if (dd.valueWifi.isNotEmpty()) {
            if (this.linkResult is AddMode.SoundMode) {
                DeviceTypeStorage.saveWifiInfo(dd.valueWifi, dd.valuePassword)
            } else {
                DeviceTypeStorage.removeWifiInfo(dd.valueWifi)
            }
        }
    }

    /**
     * Sets result code 100 and finishes. It is internal, so other classes in the module can call
     * it as well.
     */
    internal fun retry() {
        DeviceLog.info(logTag(this), "retry")
        setResult(100)
        finish()
    }

    /**
     * Only the success result is handled here; for any other result this override does nothing. A
     * device that needs a time zone asks through the save dialog first; otherwise the zone is
     * checked silently and backAndSave runs whatever the outcome.
     */
    override fun handleBack() {
        if (linkResult is AddMode.SoundMode) {
            if (AddDeviceFlowProvider.getDeviceModel().needConfigTimeZone) {
                showSaveDialog()
                return
            }
            lifecycleLaunch {
                val saved = checkSaveTimeZone(false)
                DeviceLog.info(
                    logTag(this@SmbLinkResultActivity),
                    "doFinish checkSaveTimeZone:$saved"
                )
                linkViewModel.backAndSave()
            }
        }
    }

    override fun createViewModel(): SmbLinkResultViewModel {
        return linkViewModel
    }

    /**
     * The exit prompt is turned off only for the success result.
     */
    override fun shouldShowExitDialog(): Boolean {
        return linkResult !is AddMode.SoundMode
    }

    /**
     * Before linkResult is set, the back icon is returned; after that, the success result gets no
     * icon.
     */
    override fun getLeftIconRes(): Int? {
        if (!::linkResult.isInitialized) {
            return R.drawable.smb_add_device_icon_back
        }
        return if (linkResult is AddMode.SoundMode) {
            null
        } else {
            R.drawable.smb_add_device_icon_back
        }
    }

    override fun getBarColor(): Int {
        return R.color.smb_add_device_bar
    }

    override fun initData() {}

    override fun initObserver() {
        // Super runs first, so the base observers are registered before this one.
        super.initObserver()
        // Any BleConfiguredState event closes this screen, whatever result it shows.
        // Collected until this screen is destroyed, also while it is in the background.
        FlowEventBus.observe<BleConfiguredState>(this, Lifecycle.State.CREATED) {
            finish()
        }
    }

    override fun initView() {
        // A "retry" extra finishes with 100 at once, and no view is built.
        if (intent.getBooleanExtra("retry", false)) {
            retry()
            return
        }
        refreshByIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 1001 is the zone selector opened from the time zone item; the result is used
        // only when it is OK and carries a "timeZone" extra.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null && data.hasExtra("timeZone")) {
            val timeZoneJson = data.getStringExtra("timeZone")
            val timeZoneDataJson = data.getStringExtra("timeZoneData")
            try {
                // A parsed zone becomes the selection and counts as chosen, so the next
                // checkSaveTimeZone resolves true without calling the device.
                val timeZone = GsonUtils.fromJson(
                    timeZoneJson,
                    GetDeviceUTCTimezoneV2Resp.DataBean.TimeZoneListBean::class.java
                )
                if (timeZone != null) {
                    selectedTimeZone = timeZone
                    timeZoneSelected = true
                    val offsetDesc = timeZone.offsetDesc?.replace("(", "")?.replace(")", "") ?: ""
                    successViewV2Binding.timezoneItem.showRightContent(offsetDesc)
                }
                val timeZoneData = GsonUtils.fromJson(
                    timeZoneDataJson,
                    GetDeviceUTCTimezoneV2Resp.DataBean::class.java
                )
                if (timeZoneData != null) {
                    deviceTimeZoneData = timeZoneData
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs when an existing instance is brought to the top (see the flags in start and
     * returnToThisAndRetryLink). getIntent() still returns the first intent, so the new one is
     * passed on explicitly.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("retry", false) == true) {
            retry()
            return
        }
        intent?.let { refreshByIntent(it) }
    }

    override fun onTitleLeftClick() {
        // The title's back icon takes the same path as a system back press.
        onBackPressed()
    }

    companion object {
        /**
         * Opens the result page of a link result: the state is mapped to the AddMode of its page.
         * A result from the auto-connect screen of the ARC flow shows the ARC texts.
         */
        fun launch(
            context: Context, processState: Int, state: AddDeviceState,
            resultLauncher: ActivityResultLauncher<Intent>?, isFromAutoConnect: Boolean = false,
        ) {
            // Any state not listed falls to WifiMode. ScCodeError and Failure both become
            // TcmFailMode with the state's own addType and isTcmFail, while every other mode gets
            // processState.
            val mode = when (state) {
                is AddDeviceState.BindSuccess, is AddDeviceState.Pending -> AddMode.SoundMode(processState)
                is AddDeviceState.PasswordError -> AddMode.BluetoothMode(processState)
                is AddDeviceState.ScCodeError -> AddMode.TcmFailMode(state.addType, state.isTcmFail)
                is AddDeviceState.Failure -> AddMode.TcmFailMode(state.addType, state.isTcmFail)
                is AddDeviceState.ConnectFailed -> AddMode.NfcMode(processState)
                is AddDeviceState.LinkTimeout -> AddMode.ScanMode(processState)
                is AddDeviceState.WifiConnectTimeout, is AddDeviceState.Timeout -> AddMode.ManualMode(processState)
                is AddDeviceState.ConfigFailed, is AddDeviceState.Error -> AddMode.TypedMode(processState)
                AddDeviceState.ConfigError4001 -> AddMode.PassiveMode
                AddDeviceState.ConfigError4002 -> AddMode.IdleMode
                AddDeviceState.ConfigError4003 -> AddMode.StandbyMode
                is AddDeviceState.BindFailed, is AddDeviceState.BoundByOthers, is AddDeviceState.VendorInvalid,
                is AddDeviceState.SimActivateFailed, is AddDeviceState.Searching -> AddMode.BleMode(processState)
                else -> AddMode.WifiMode(processState)
            }
            // processState becomes the "addType" extra, and isFromAutoConnect becomes isArcFail.
            start(context, processState, mode, resultLauncher, isArcFail = isFromAutoConnect)
        }

        fun start(
            context: Context, addType: Int, linkResult: AddMode,
            activityResultLauncher: ActivityResultLauncher<Intent>?, isArcFail: Boolean = false, clear: Boolean = false,
        ) {
            // The launch uses the extras "addType", "linkResult" and "isArcFail", which
            // refreshByIntent reads back.
            val intent = Intent(context, SmbLinkResultActivity::class.java)
            intent.putExtra("addType", addType)
            intent.putExtra("linkResult", linkResult)
            intent.putExtra("isArcFail", isArcFail)
            // With clear, CLEAR_TOP plus SINGLE_TOP reuses an instance already in the task and
            // delivers the intent to onNewIntent.
            if (clear) {
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            // Without a launcher the activity is started normally, so the result codes set by this
            // screen reach no caller.
            if (activityResultLauncher == null) {
                context.startActivity(intent)
            } else {
                activityResultLauncher.launch(intent)
            }
        }

        /**
         * Does nothing unless AddDeviceContext still tracks this activity. Otherwise the existing
         * instance is brought back with a "retry" extra, and onNewIntent then finishes it with
         * result code 100.
         */
        fun returnToThisAndRetryLink(context: Context) {
            if (!AddDeviceContext.instance.hasActivity(SmbLinkResultActivity::class.java)) {
                DeviceLog.warn(
                    "SmbLinkResultActivity",
                    "returnToThisAndRetryLink target not found, ignore"
                )
                return
            }
            val intent = Intent(context, SmbLinkResultActivity::class.java)
            intent.putExtra("retry", true)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }
}

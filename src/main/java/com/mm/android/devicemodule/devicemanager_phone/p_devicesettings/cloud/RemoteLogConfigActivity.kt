/*
 * Screen for remote log collection settings. The user picks a log period and a channel number from
 * wheel pickers, and the log settings icon opens an alert. A one-hour countdown runs in a tip
 * text. Loading and error feedback come from RemoteLogConfigViewModel through LiveData observers.
 * onCreate inflates the binding before the init steps because all of them, and the countdown
 * handler, write to its views. onDestroy drops any pending ticks.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.databinding.ActivityRemoteLogConfigBinding
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.TipMessage
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.RemoteLogConfigViewModel
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.utils.UIUtils

class RemoteLogConfigActivity : BaseActivity() {

    private lateinit var binding: ActivityRemoteLogConfigBinding

    private lateinit var viewModel: RemoteLogConfigViewModel
    private lateinit var deviceEntity: DeviceEntity
    private var dialog: AlertDialog? = null
    /**
     * Current picker choices; they set each picker's starting index, and only setLogPeriod and
     * setChannelNum change them.
     */
    private var logPeriod: String = "30min"
    private var channelNum: String = "6"
    /**
     * Countdown in seconds, starting at one hour; each tick lowers it by one before formatting.
     */
    private var remainingSeconds: Int = 60 * 60
    private val TICK_MESSAGE = 10000
    /**
     * Bound to the main looper so handleMessage runs on the UI thread and can write to binding
     * views.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == TICK_MESSAGE) {
                remainingSeconds--
                if (remainingSeconds > 0) {
                    // The next tick is scheduled only while time remains, so the chain stops after
                    // showing zero.
                    sendEmptyMessageDelayed(TICK_MESSAGE, 1000)
                }
                // Example: the first tick moves 3600 to 3599, which gives hours 0, minutes 59, sec
                // 59 and the text 00:59:59 inside the log_collecting_tip string.
                val hours = remainingSeconds / 60 / 60
                val minutes = remainingSeconds / 60
                val sec = remainingSeconds - minutes * 60
                binding.tipView.text =
                    Html.fromHtml(String.format(getString(R.string.log_collecting_tip), String.format("%02d:%02d:%02d", hours, minutes, sec)))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoteLogConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitle()
        initBundle()
        initViewModel()
        initData()
    }

    private fun initTitle() {
        binding.titleBinding.run {
            titleText.setText(R.string.dm_remote_log_config_title)
            firstActionIcon.setImageResource(R.drawable.dm_back_icon)
            firstActionIcon.setOnClickListener { finish() }
            rightTextView.setText(R.string.dm_common_ok)
            rightTextView.visibility = View.VISIBLE
            rightTextView.setOnClickListener {

            }
        }
    }

    private fun initBundle() {
        // The launching intent must carry a DeviceEntity under the deviceEntity key; if the extra
        // is missing, this non-null cast throws.
        deviceEntity = intent.getSerializableExtra("deviceEntity") as DeviceEntity
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(RemoteLogConfigViewModel::class.java)
        viewModel.apply {
            // Errors are turned into a localized tip and shown as a toast.
            error.observe(this@RemoteLogConfigActivity) { showToast(UniBusinessErrorTip.getErrorTip(it, this@RemoteLogConfigActivity)) }
            message.observe(this@RemoteLogConfigActivity) {
                // A warning message opens the loading dialog, and an info or error message closes
                // it; other message types are ignored.
                when (it) {
                    is TipMessage.WarningMessage -> {
                        showProgressDialog(R.string.dm_common_loading_connect, false)
                    }
                    is TipMessage.InfoMessage, is TipMessage.ErrorMessage -> {
                        hindProgressDialog()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun initData() {
        // Built once and reused. Each click on the log settings icon registers the cancel and
        // confirm handlers again, and both only dismiss the dialog, before showing it.
        dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dm_remote_upgrade_alert)
                .setCancelable(false)
                .create()

        binding.logSettingsItem.setRightIconClickListener {
            dialog?.setOnClickListener(R.id.alert_cancel) {
                dialog?.dismiss()
            }
            dialog?.setOnClickListener(R.id.alert_confirm) {
                dialog?.dismiss()
            }
            dialog?.show()
        }

        binding.periodItem.setOnClickListener {
            val list = ArrayList<String?>()
            list.add("30min")
            list.add("1hr")
            list.add("6hr")
            list.add("12hr")
            list.add("24hr")
            // Index 0 is kept when the current period matches no entry.
            var defaultSelectIndex = 0
            list.forEachIndexed { index, s ->
                if (logPeriod == s) defaultSelectIndex = index
            }
            val singleWheelPickerDialog =
                    SingleWheelPickerDialog.newInstance(resources.getString(R.string.dm_remote_log_picker_title), "", list, defaultSelectIndex)
            singleWheelPickerDialog.setConfirmButtonClickListener {
                // The picker is dismissed before the double-click check, so a rejected fast tap
                // still closes it but does not apply the choice.
                singleWheelPickerDialog.dismiss()
                if (UIUtils.isFastDoubleClick()) {
                    return@setConfirmButtonClickListener
                }
                // The !! cannot fail because every list entry is a non-null literal.
                setLogPeriod(list[singleWheelPickerDialog.currentSelectedIndex]!!)
            }
            singleWheelPickerDialog.show(supportFragmentManager, "SingleWheelPickerDialog")
        }

        binding.channelItem.setOnClickListener {
            val list = ArrayList<String?>()
            list.add("1")
            list.add("2")
            list.add("3")
            list.add("4")
            list.add("5")
            list.add("6")
            // With the default channelNum of "6", the picker opens at index 5.
            var defaultSelectIndex = 0
            list.forEachIndexed { index, s ->
                if (channelNum == s) defaultSelectIndex = index
            }
            val singleWheelPickerDialog =
                    SingleWheelPickerDialog.newInstance(resources.getString(R.string.dm_remote_log_picker_title), "", list, defaultSelectIndex)
            singleWheelPickerDialog.setConfirmButtonClickListener {
                singleWheelPickerDialog.dismiss()
                if (UIUtils.isFastDoubleClick()) {
                    return@setConfirmButtonClickListener
                }
                setChannelNum(list[singleWheelPickerDialog.currentSelectedIndex]!!)
            }
            singleWheelPickerDialog.show(supportFragmentManager, "SingleWheelPickerDialog")
        }

        // Starts the countdown with an immediate first tick; later ticks follow every second.
        handler.sendEmptyMessage(TICK_MESSAGE)
    }

    private fun setLogPeriod(data: String) {
        logPeriod = data
        (binding.periodItem.rightTvView as TextView).text = data
    }

    private fun setChannelNum(data: String) {
        channelNum = data
        (binding.channelItem.rightTvView as TextView).text = data
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing all callbacks and messages ends the countdown, so no tick touches the views of
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }

}

/*
 * Shows one level of a device's event push settings as a list, where the user can switch alarm
 * types on or off or open a deeper level. onCreate reads the alarm id, device, channel number and
 * report config from the intent, then sets up observers, views and data in that order. Each deeper
 * level is another instance of this activity opened for a result. The latest report config goes
 * down to it through the intent and comes back up through the result set on back press.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc.alarmpush

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig
import com.mm.android.mobilecommon.viewmodel.MessagePushViewModel
import app.device5.AlarmPushItem
import res.Colors
import res.Drawables
import res.Ids
import res.Layouts
import res.Strings

/**
 * 设备上报的事件配置 一级目录
 */
class AlarmPush1LevelActivity : BaseActivity(), View.OnClickListener {

    companion object {

    }

    /**
     * Supplies the list items and sends switch changes; its loading and toast data drive the
     * dialog and toasts set up in observeViewModels.
     */
    private lateinit var viewModel: AlarmPushViewModel
    private lateinit var messagePushViewModel: MessagePushViewModel

    private var device: Device? = null
    /**
     * Alarm type this level shows; stays -1 when the intent has no "alarm_id" extra.
     */
    private var alarmId = -1
    private var channelNum = -1
    /**
     * Current push configuration; it is replaced after each successful switch change and by the
     * result of a deeper level, and is handed back on back press.
     */
    private var reportConfig: DeviceEventReportConfig? = null
    /**
     * Rows shown by the adapter; positions passed to the listeners index into this list.
     */
    private val dataList = mutableListOf<AlarmPushItem>()

    private val adapter by lazy {
        AlarmPushAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_alarm_push_1level)
        viewModel = ViewModelProvider(this@AlarmPush1LevelActivity).get(AlarmPushViewModel::class.java)
        messagePushViewModel = ViewModelProvider(this@AlarmPush1LevelActivity).get(MessagePushViewModel::class.java)
        // The extra keys read here must match the ones written when a deeper level is opened in
        // initData.
        alarmId = intent.getIntExtra("alarm_id", -1)
        device = intent.getSerializableExtra("device") as Device?
        channelNum = intent.getIntExtra("channelNum", -1)
        reportConfig = intent.getSerializableExtra("alarm_push_data") as DeviceEventReportConfig?
        observeViewModels()
        // initView assigns the adapter to the RecyclerView before initData fills it.
        initView()
        initData()
    }

    private fun initData() {
        dataList.clear()
        // The items are built from the alarm id and the report config, so each level lists only
        // the entries for its own alarm type.
        dataList.addAll(viewModel.getAlarmPushItems(this@AlarmPush1LevelActivity, alarmId, reportConfig))
        adapter.refreshDatas(dataList)
        adapter.setItemSwitchListener { item, position ->
            showConfirmDialog(item) {
                // The device's serial number and source type are sent with the current config and
                // the toggled item; the callback runs with the config that results.
                viewModel.setAlarmPushConfig(
                    device?.cloudDevice?.sn ?: "",
                    device?.cloudDevice?.sourceType,
                    reportConfig,
                    item
                ) {
                    // The stored config is replaced first, so a later toggle or back press uses
                    // the updated settings.
                    reportConfig = it
                    // Flips the shown state of that row, then redraws the list so its switch
                    // matches.
                    dataList[position].isEnabled = !item.isEnabled
                    adapter.refreshDatas(dataList)
                }
            }

        }

        // Only rows with an alarm type the helper does not know open a deeper level; known types
        // are changed with their switch instead.
        adapter.setItemClickListener { item: AlarmPushItem, position: Int ->
            if (!AlarmTypeHelper.getInstance().isKnownAlarmType(item.alarmId)) {
                val intent = Intent(this@AlarmPush1LevelActivity, AlarmPush1LevelActivity::class.java)
                intent.putExtra("alarm_id", item.alarmId)
                intent.putExtra("device", device)
                intent.putExtra("alarm_push_data", reportConfig)
                intent.putExtra("channelNum", channelNum)
                // The request code must match the check in onActivityResult, or the child's
                // updated config is ignored.
                startActivityForResult(intent, 11111111)
            }
        }
    }

    private fun initView() {
        findViewById<ImageView>(Ids.title_left).setBackgroundResource(Drawables.title_back_icon)
        findViewById<ImageView>(Ids.title_left).setOnClickListener(this)
        findViewById<ImageView>(Ids.title_right).visibility = View.INVISIBLE
        findViewById<TextView>(Ids.title_right_text).apply {
            text = resources.getString(Strings.title_right_label)
            visibility = View.GONE
        }

        // The title follows the alarm type this level shows; -1 is the top level
        findViewById<TextView>(Ids.title_center).apply {
            // An alarm id that is not listed here leaves the title text unchanged.
            when(alarmId) {
                1 -> {
                    text = this@AlarmPush1LevelActivity.resources.getString(Strings.alarm_type_1_title)
                }
                8 -> {
                    text = this@AlarmPush1LevelActivity.resources.getString(Strings.alarm_type_8_title)
                }
                34 -> {
                    text = this@AlarmPush1LevelActivity.resources.getString(Strings.alarm_type_34_title)
                }
                47 -> {
                    text = this@AlarmPush1LevelActivity.resources.getString(Strings.alarm_type_47_title)
                }
                48 -> {
                    text = this@AlarmPush1LevelActivity.resources.getString(Strings.alarm_type_48_title)
                }
                49 -> {
                    text = this@AlarmPush1LevelActivity.resources.getString(Strings.alarm_type_49_title)
                }
                -1 -> {
                    text = this@AlarmPush1LevelActivity.resources.getString(Strings.alarm_push_title)
                }
            }
        }

        findViewById<RecyclerView>(Ids.alarm_push_list).apply {
            layoutManager = LinearLayoutManager(this@AlarmPush1LevelActivity)
            adapter = this@AlarmPush1LevelActivity.adapter
        }
    }

    /**
     * Runs onConfirm at once when the item is already enabled, so switching off needs no
     * confirmation. Switching on shows a dialog that cannot be cancelled, and onConfirm runs only
     * from its positive button.
     */
    private fun showConfirmDialog(item: AlarmPushItem, onConfirm: (() -> Unit)?) {
        if (!item.isEnabled) {
            CommonAlertDialog.Builder(this@AlarmPush1LevelActivity)
                .setMessageTitle(resources.getString(Strings.alarm_push_dialog_title))
                .setMessage(Strings.alarm_push_dialog_message)
                .setPositiveBtnTextColor(resources.getColor(Colors.dialog_button_text))
                .setPositiveButton(Strings.dialog_positive
                ) { dialog: CommonAlertDialog, _: Int ->
                    onConfirm?.invoke()
                }
                .setNegativeBtnTextColor(resources.getColor(Colors.dialog_button_text))
                .setNegativeButton(Strings.dialog_negative, null)
                .setCancelable(false).apply {
                    showTitle(true)
                }.show()
        } else {
            onConfirm?.invoke()
        }
    }

    /**
     * Both view models control the same progress dialog, so whichever one reports false last hides
     * it.
     */
    private fun observeViewModels() {
        viewModel.showLoading.observe(this@AlarmPush1LevelActivity) {
            if (it) {
                showProgressDialog(Strings.loading, false)
            } else {
                hideProgressDialogFragment()
            }
        }
        viewModel.toastTip.observe(this@AlarmPush1LevelActivity) {
            showToast(it)
        }

        messagePushViewModel.showLoading.observe(this@AlarmPush1LevelActivity) {
            if (it) {
                showProgressDialog(Strings.loading, false)
            } else {
                hideProgressDialogFragment()
            }
        }
        messagePushViewModel.toastTipStr.observe(this@AlarmPush1LevelActivity) {
            showToast(it)
        }
    }


    /**
     * Takes the config that a deeper level sends back, so toggles made there are kept when this
     * level changes its own items or returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 11111111) {
                if (data != null && data.hasExtra("alarm_push_data")) {
                    reportConfig = data.getSerializableExtra("alarm_push_data") as DeviceEventReportConfig?
                }
        }
    }

    /**
     * Always returns RESULT_OK with the current config, even if nothing changed, so the parent
     * level takes the latest settings.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("alarm_push_data", reportConfig)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * A null view maps to -1, which matches no id, so the click is ignored.
     */
    override fun onClick(v: View?) {
        when ((v?.id
            ?: -1)) {
            Ids.title_left -> {
                onBackPressed()
            }
        }
    }
}

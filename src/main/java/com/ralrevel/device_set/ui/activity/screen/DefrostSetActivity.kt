/*
 * Shows and edits a device channel's defrost settings. It takes deviceId and channelNum from the
 * launching intent and queries both the current defrost status and the saved config through
 * DeviceSetViewModel. The user can start a manual defrost, toggle automatic defrost, or edit its
 * time sections in ScheduleTimeEditActivity, whose result is saved back. autoOperationBean is the
 * shared record of the last saved auto config; it is assigned only by a successful config query
 * and is read by the switch and schedule handlers.
 */
package com.ralrevel.device_set.ui.activity.screen

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.mobilecommon.widget.CommonItemView
import com.fendarel.RouterProviders
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.device_set.bean.DefrostAutoOperationBean
import com.ralrevel.device_set.databinding.SmbDeviceSetLayoutDefrostBinding
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import com.ralrevel.device_set.util.syncContainerVisibility
import com.ralrevel.device_set.viewModel.DeviceSetViewModel
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.extensions.loadDeviceIcon
import com.ralrevel.utils.DeviceHelper.findDevice
import com.galtedex.core.utils.clickWithTrigger
import resources4.AnimationIds
import resources4.DrawableIds
import resources4.StringIds

/**
 * 除霜页面
 */
@Route(path = "/device_set/screen/defrost")
class DefrostSetActivity :
    DeviceSetBaseActivity<SmbDeviceSetLayoutDefrostBinding>(SmbDeviceSetLayoutDefrostBinding::inflate) {

    private lateinit var viewModel: DeviceSetViewModel
    private lateinit var autoOperationBean: DefrostAutoOperationBean
    /**
     * Null when findDevice finds nothing, in which case initDeviceImage draws no image.
     */
    private var deviceEntity: DeviceEntity? = null
    private var scheduleLauncher: ActivityResultLauncher<Intent>? = null
    private var deviceId: String = ""
    /**
     * "-1" is used when the intent carries no channelNum extra.
     */
    private var channelNum: String = "-1"
    /**
     * Manual defrost duration inserted into the start toast; it stays 15 until a config query
     * supplies manualOperation.time.
     */
    private var manualTime: Int = 15

    /**
     * Observers are subscribed before the first refresh, so loading and toast events from that
     * refresh reach the page.
     */
    override fun initDataSMB() {
        super.initDataSMB()
        deviceId = getIntent()?.getStringExtra("deviceId") ?: ""
        channelNum = getIntent().getStringExtra("channelNum") ?: "-1"
        viewModel = ViewModelProvider(this).get(DeviceSetViewModel::class.java)
        deviceEntity = findDevice(deviceId, true)
        subscribeUI()
        refreshDefrostData()
    }


    override fun initViewSMB() {
        super.initViewSMB()
        initTitle()
        initDeviceImage()

        // onErrorClick retries both queries. onSwitchClick saves the negation of switchOpen and
        // keeps the saved time sections, so switchOpen true requests enable = false.
        getActViewBinding().itemView.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                refreshDefrostData()
            }

            override fun onSwitchClick(switchOpen: Boolean) {
                getActViewBinding().itemView.showLoading(true)
                saveDefrostConfig(!switchOpen, autoOperationBean.timeSectionList)
            }
        })

        getActViewBinding().textView.clickWithTrigger {
            sendDefrostControl()
        }

        getActViewBinding().actionItem.clickWithTrigger {
            val intent = Intent(this, ScheduleTimeEditActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("channelNum", channelNum)
                putExtra("schedule_time_type", "defrost")
                putExtra("schedule_time_list", autoOperationBean.timeSectionList?.toTypedArray())
            }
            scheduleLauncher?.launch(intent)
        }
        // The Activity Result API needs registration before the activity is started, which is why
        // this happens during view setup rather than in the click handler.
        scheduleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onScheduleResult(it)
        }
    }

    /**
     * Status 0 re-enables the start button and hides the running icon. Status 1 disables the
     * button and shows the icon. Any other status disables the button and hides the icon. A failed
     * parse leaves the views unchanged.
     */
    private fun queryDefrostStatus() {
        getActViewBinding().itemView.showLoading(true)
        viewModel.defrostStatus(deviceId, channelNum) { parseOk, bean ->
            hideLoading()
            if (parseOk && bean != null) {
                getActViewBinding().textView.isEnabled = bean.status == 0
                getActViewBinding().iconView.visibility =
                    if (bean.status == 1) View.VISIBLE else View.GONE
            }
        }
    }

    private fun queryDefrostConfig() {
        getActViewBinding().itemView.showLoading(true)
        // A missing manualOperation falls back to 15. The switch is redrawn from the saved enable
        // flag before updateTimeVisibility reads it.
        viewModel.defrostQuery(deviceId, channelNum) { parseOk, bean ->
            if (parseOk && bean != null) {
                manualTime = bean.manualOperation?.time ?: 15
                autoOperationBean = DefrostAutoOperationBean(bean.autoOperation.enable, bean.autoOperation.timeSectionList)
                getActViewBinding().itemView.showSwitch(true, bean.autoOperation.enable)
                updateTimeVisibility()
            }
        }
    }

    private fun sendDefrostControl() {
        // The UI is switched to the running look only when the request succeeds.
        viewModel.defrostControl(deviceId, channelNum, 0) { parseOk ->
            hideLoading()
            if (!parseOk) return@defrostControl
            // With manualTime 20, "20" is substituted into the defrostControlTip template.
            val tip = String.format(getString(StringIds.defrostControlTip), manualTime.toString())
            toast(tip)
            getActViewBinding().textView.isEnabled = false
            getActViewBinding().iconView.visibility = View.VISIBLE
        }
    }

    /**
     * autoOperationBean changes only on success, but the switch is always redrawn from it. If a
     * request to turn the switch off fails, the switch therefore returns to on.
     */
    private fun saveDefrostConfig(isOpen: Boolean, timeSection: List<String>?) {
        val bean = DefrostAutoOperationBean(isOpen, timeSection)
        viewModel.defrostConfig(deviceId, channelNum, bean) { parseOk ->
            hideLoading()
            if (parseOk) {
                autoOperationBean.enable = isOpen
                autoOperationBean.timeSectionList = timeSection
            }
            getActViewBinding().itemView.showSwitch(true, autoOperationBean.enable)
            updateTimeVisibility()
        }
    }

    /**
     * Reads the switch's current state, not autoOperationBean, so callers redraw the switch first.
     * The schedule row shows only while the switch is on.
     */
    private fun updateTimeVisibility() {
        val isOpen = getActViewBinding().itemView.switchOpen
        getActViewBinding().actionItem.visibility = if (isOpen) View.VISIBLE else View.GONE
        getActViewBinding().container.syncContainerVisibility()
    }

    @Suppress("DEPRECATION")
    private fun initDeviceImage() {
        deviceEntity?.let {
            // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits, so the night
            // animation is chosen only in dark mode.
            val animation = if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                AnimationIds.deviceAnimationNight
            } else {
                AnimationIds.deviceAnimationDay
            }
            getActViewBinding().animationView.setAnimation(animation)
            getActViewBinding().animationView.playAnimation()
            // The local icon is resolved first so it can serve either as the load-failure fallback
            // or as the image when no remote URL exists.
            val iconRes = RouterProviders.instance.getAppBridge().getDeviceIcon(it)
            val iconUrl = it.deviceModelImages?.deviceIconLarge
            if (!iconUrl.isNullOrBlank()) {
                // falls back to the local device icon when the remote image cannot be loaded
                loadDeviceIcon(getActViewBinding().animationView, iconUrl, 160.dpIntToPx(), 160.dpIntToPx(), {}) {
                    getActViewBinding().animationView.setImageResource(iconRes)
                }
            } else {
                getActViewBinding().animationView.setImageResource(iconRes)
            }
        }
    }

    private fun initTitle() {
        getActViewBinding().titleBar.setTitleLeft(DrawableIds.titleLeftIcon)
        getActViewBinding().titleBar.setTitleCenter(StringIds.defrostTitle)
        getActViewBinding().titleBar.setOnTitleClickListener {
            // 0 is the left title button
            when (it) {
                0 -> exitPage()
                else -> {}
            }
        }
    }

    /**
     * Both queries run without waiting for each other, and each one turns on the item view's
     * loading state.
     */
    private fun refreshDefrostData() {
        showLoading()
        queryDefrostStatus()
        queryDefrostConfig()
    }

    private fun onScheduleResult(result: ActivityResult) {
        // Cancelled results, and results without the extra, leave the config untouched.
        if (result.resultCode == RESULT_OK && result.data?.hasExtra("schedule_time_list") == true) {
            val timeSectionList = result.data?.getStringArrayExtra("schedule_time_list")
            timeSectionList?.let {
                showLoading()
                // The switch's displayed state is saved along with the new sections, so editing
                // the schedule never changes the enable flag.
                saveDefrostConfig(getActViewBinding().itemView.switchOpen, it.toList())
            }
        }
    }

    private fun exitPage() {
        finish()
    }

    /**
     * Back presses go through the same exitPage path as the title bar's left button.
     */
    override fun onBackPressed() {
        exitPage()
    }

    private fun subscribeUI() {
        // The ViewModel's loading flag drives the page-level loading indicator.
        viewModel.showLoading.observe(this, Observer {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        })
        // Both toast LiveData streams are routed to showToast.
        viewModel.toastTip.observe(this, Observer {
            showToast(it)
        })
        viewModel.toastTipStr.observe(this, Observer {
            showToast(it)
        })
    }
}

/*
 * Hosts two entries, one for timed wake-up periods and one for the wake-up interval, and each asks
 * the presenter for the device's current work mode before opening its editor. The tapped entry is
 * kept in pendingAction, which showWorkMode uses both to pick the screen and as the request code.
 * The loading hooks are repurposed: showLoading asks the presenter to wake the device, hideLoading
 * reports a wake-up failure, and onWakeUpSuccess fetches the work mode again. Edited timed wake-up
 * data comes back either as an activity result or as an event, and is written into the device's
 * work mode.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.mm.android.devicemodule.R
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.widget.CommonTitle

/**
 * @Description: 定时唤醒以及周期唤醒
 */
class DeviceAwakeSettingActivity<T : SolarIpcPresenter> : BaseMvpActivity<T>(), SolarIpcView {

    lateinit var mTitle: CommonTitle

    lateinit var mDevice: Device

    /**
     * 1 opens the time-period editor and 2 opens the interval editor; the value stays null until
     * an entry is tapped.
     */
    private var pendingAction: Int? = null

    override fun hideLoading() {
        showToast(R.string.device_choice_wakeup_failed)
    }

    override fun showWorkMode(workMode: SolarWorkMode) {
        mDevice.cloudDevice.workMode = workMode
        // While pendingAction is null nothing is opened, so a work mode that arrives before any
        // tap is only stored.
        val intent = when (pendingAction) {
            1 -> Intent(this, AwakeTimeQuantumSettingActivity::class.java)
            2 -> Intent(this, AwakeTimeIntervalSettingActivity::class.java)
            else -> null
        } ?: return
        intent.putExtra("device", mDevice)
        // pendingAction can only be 1 or 2 here, since any other value returned above; it is also
        // the request code that onActivityResult checks.
        goToActivityForResult(intent, pendingAction!!)
    }

    override fun showLoading() {
        // Triggers a device wake-up instead of showing a spinner; on success, the flow continues
        // in onWakeUpSuccess.
        mPresenter.wakeUp(mDevice);
    }

    override fun showLoadingView() = showLoading()

    override fun hideLoadingView() = hideLoading()

    override fun onWakeUpSuccess() {
        mPresenter.getWorkMode(mDevice)
    }

    override fun showMessage(error: String?) {
        showToast(error)
    }

    override fun showError(error: String?) {
        showToast(error)
    }

    override fun initLayout() {
        setContentView(R.layout.device_awake_setting_activity)
    }

    override fun initData() {
        // Every other method reads mDevice, so this must run before any click or presenter
        // callback, or the lateinit access throws; a missing extra fails the cast.
        mDevice = intent.getSerializableExtra("device") as Device
    }

    override fun initPresenter() {
        // Unchecked cast to T; the presenter is built against this view.
        mPresenter = DeviceAwakeSettingPresenter<SolarIpcView, SolarIpcModel>(this) as T
    }

    override fun initView() {
        initTitle()
        findViewById<LinearLayout>(R.id.wakeUpPlanTv).setOnClickListener {
            pendingAction = 1
            mPresenter.getWorkMode(mDevice)
        }
        findViewById<LinearLayout>(R.id.awakeTimeIntervalTv).setOnClickListener {
            pendingAction = 2
            mPresenter.getWorkMode(mDevice)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the time-period editor with result code 101 is handled, and results from the
        // interval editor are ignored. The update is skipped when the device has no work mode.
        if (requestCode == 1 && resultCode == 101) {
            val timeWakeUpData =
                data!!.getSerializableExtra("periodicWakeup") as SolarWorkMode.TimedWakeup
            mDevice.cloudDevice.workMode?.timedWakeup = timeWakeUpData;
        }
    }

    override fun onMessageEvent(event: BaseEvent?) {
        super.onMessageEvent(event)
        // A null event throws here, and an event with this code must be a DeviceManagerCommonEvent
        // or the cast fails.
        if ("time_wake_up" == event!!.code) {
            val timeWakeUpData =
                ((event as DeviceManagerCommonEvent).bundle.getSerializable("timedWakeUp")) as SolarWorkMode.TimedWakeup
            mDevice.cloudDevice.workMode?.timedWakeup = timeWakeUpData
        }
    }

    private fun initTitle() {
        mTitle = findViewById<CommonTitle>(R.id.title)
        mTitle.initView(R.drawable.common_title_back, R.string.viewpoint_time_wake_up, R.string.set_delay_apdu_page_transparent_words)
        mTitle.setVisibleBottom(View.VISIBLE)
        mTitle.setVisibleRight(View.INVISIBLE)
        mTitle.setOnTitleClickListener {
            // Only click index 0 closes the screen; other indices are ignored.
            if (it == 0) {
                finish()
            }
        }
    }

    companion object
}

/*
 * Shows separate rows for the day and night wake intervals of a solar device. Each row opens
 * AwakeTimeIntervalListActivity with the device and request code 1 (day) or 2 (night). Returned
 * results are only logged. The device's timed-wakeup settings are refreshed from "time_wake_up"
 * events, so the next list screen receives the current values.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.widget.CommonTitle
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class AwakeTimeIntervalSettingActivity : BaseActivity() {

    lateinit var mTitle: CommonTitle
    lateinit var mDevice: Device

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activityAwakeTimeIntervalSetting)
        initTitle()
        // Requires a "device" extra; if it is absent, this cast fails and onCreate does not
        // complete.
        mDevice = intent.getSerializableExtra("device") as Device
        findViewById<LinearLayout>(ResourceIds.dayIntervalLayout).setOnClickListener {
            openDayIntervalList()
        }
        findViewById<LinearLayout>(ResourceIds.nightIntervalLayout).setOnClickListener {
            openNightIntervalList()
        }
    }

    private fun openDayIntervalList() {
        val intent = Intent(this, AwakeTimeIntervalListActivity::class.java)
        // Code 1 means the day interval and 2 the night one. The same value is sent as an extra
        // and as the request code.
        intent.putExtra("requestCode", 1)
        intent.putExtra("device", mDevice)
        goToActivityForResult(intent, 1)
    }

    private fun openNightIntervalList() {
        val intent = Intent(this, AwakeTimeIntervalListActivity::class.java)
        intent.putExtra("requestCode", 2)
        intent.putExtra("device", mDevice)
        goToActivityForResult(intent, 2)
    }

    private fun initTitle() {
        mTitle = findViewById(ResourceIds.title)
        mTitle.initView(DrawableRes2.titleBackIcon, StringRes2.titleRightText, StringRes2.awakeTimeIntervalTitle)
        mTitle.setVisibleBottom(View.VISIBLE)
        mTitle.setVisibleRight(View.INVISIBLE)
        // Only action 0 finishes the screen; every other title action is ignored.
        mTitle.setOnTitleClickListener { action ->
            when (action) {
                0 -> {
                    finish()
                }
                else -> {}
            }
        }
    }

    /**
     * The results are only logged; the device's interval values are refreshed through
     * onMessageEvent instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                LogUtil.d("1.99", "day")
            }
            2 -> {
                LogUtil.d("V1.99", "night")
            }
        }
    }

    override fun onMessageEvent(event: BaseEvent?) {
        super.onMessageEvent(event)
        // Assumes a non-null event, and that any "time_wake_up" event is a
        // DeviceManagerCommonEvent whose bundle holds "timedWakeUp".
        if ("time_wake_up" == event!!.code) {
            val bundle = (event as DeviceManagerCommonEvent).bundle
            val timedWakeUp = bundle.getSerializable("timedWakeUp") as SolarWorkMode.TimedWakeup
            // The refreshed mDevice is what the next openDayIntervalList or openNightIntervalList
            // passes on, so the presenter keeps the current value of the interval that is not
            // being edited.
            mDevice.cloudDevice.workMode?.timedWakeup = timedWakeUp
        }
    }

    companion object
}

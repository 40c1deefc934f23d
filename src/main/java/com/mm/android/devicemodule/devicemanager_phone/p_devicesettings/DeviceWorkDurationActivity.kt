/*
 * Shows a device's dormant time on a minute-based seek bar and saves each new position through
 * DeviceFunctionCombineViewModel. onCreate reads the device and the dormant-time info from the
 * intent, builds the view, then creates the view model and observes its loading and toast data.
 * The seek listener uses viewModel, which is assigned after initView, but the listener only runs
 * once a touch ends. When a save succeeds the stored time is updated in seconds, and finish
 * returns that time with RESULT_OK on every way out.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.autonet.dhcorecommon.bean.GetDormantTimeInfoResp
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.widget.seekbar.IndicatorSeekBar
import com.mm.android.mobilecommon.widget.seekbar.OnSeekChangeListener
import com.mm.android.mobilecommon.widget.seekbar.SeekParams
import com.mm.android.mobilecommon.widget.title.CommonTitle

import resources6.LayoutRes2
import resources6.ResourceIds
import resources6.StringRes2

@Route(path = "/DeviceModule/activity/DeviceWorkDurationActivity")
class DeviceWorkDurationActivity : BaseActivity() {
    private var device: Device? = null
    /**
     * Must be present in the intent: initView and finish dereference it with !!.
     */
    private var dormantTimeInfo: GetDormantTimeInfoResp.DataBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_device_work_duration)
        device = intent.getSerializableExtra("device") as Device?
        dormantTimeInfo = (intent.getSerializableExtra("DEVICE_DORMANT_TIME_INFO") as? GetDormantTimeInfoResp.DataBean)
        initView()
        viewModel = ViewModelProvider(this@DeviceWorkDurationActivity).get(
            DeviceFunctionCombineViewModel::class.java
        )
        subscribeUi()
    }

    private fun initView() {
        findViewById<CommonTitle?>(ResourceIds.common_title)?.let { titleView ->
            titleView.setOnTitleClickListener { direction: Int ->
                if (direction == 0) {
                    finish()
                }
            }
        }

        // The range and time are kept in seconds, the seek bar works in minutes
        findCachedViewById<IndicatorSeekBar>(ResourceIds.work_duration_seek_bar)!!.run {
            // Example: a range of [60, 600] seconds gives a minimum of 1 and a maximum of 10
            // minutes, and 10 ticks.
            setMax((dormantTimeInfo!!.range[1] as Number).toFloat() / 60.0f)
            setMin((dormantTimeInfo!!.range[0] as Number).toFloat() / 60.0f)
            // One tick per minute from the minimum to the maximum, both ends included.
            setTickCount(((dormantTimeInfo!!.range[1] as Number).toInt() - (dormantTimeInfo!!.range[0] as Number).toInt()) / 60 + 1)
            // time is held as a string of seconds, so 300 shows as 5 minutes.
            setProgress(dormantTimeInfo!!.time.toFloat() / 60.0f)
            setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                    // Multiplying by 60 turns the bar's minutes back into seconds; if the save
                    // fails the stored time keeps its old value while the bar stays where it was
                    // dragged.
                    viewModel.setDormantTime(device, seekBar!!.progress * 60) {
                        if (it) {
                            dormantTimeInfo!!.time = (seekBar.progress * 60).toString()
                        }
                    }
                }
            })
        }
    }

    private var viewCache = mutableMapOf<Int, View>()

    /**
     * Same caching as a getOrPut lookup, but an id with no view is not stored and is searched
     * again next time.
     */
    private fun <T : View> findCachedViewById(id: Int): T? {
        var result = viewCache.get(id)
        if (result == null) {
            result = findViewById(id)
            if (result == null)
                return null
            viewCache.put(id, result)
        }
        return result as T
    }

    /**
     * Overridden so that every close, including the title's back click, hands back the latest
     * saved time in seconds.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("dormantInfo", dormantTimeInfo!!.time)
        setResult(RESULT_OK, intent)
        super.finish()
    }

    private lateinit var viewModel: DeviceFunctionCombineViewModel
    private fun subscribeUi() {
        // true shows the progress dialog and false hides it.
        viewModel.showLoading.observe(this) {
            if (it) {
                showProgressDialog(StringRes2.loading, false)
            } else {
                hideProgressDialogFragment()
            }
        }
        // Both toast streams are routed to showToast, one from toastTip and one from toastTipStr.
        viewModel.toastTip.observe(this@DeviceWorkDurationActivity) {
            showToast(it)
        }
        viewModel.toastTipStr.observe(this) {
            showToast(it)
        }
    }

}

/*
 * Shows a seek bar for choosing a device's brightness, seeded from the "device" and
 * "brightness_value" intent extras. When the user confirms, the bar's progress goes to
 * BrightnessViewModel.setLightGear. The activity observes the view model's LiveData: a loading
 * flag drives a progress dialog, and an error string id drives a toast. Once the device accepts a
 * value, it arrives through gearValue and is returned to the caller as "brightness_value" with
 * RESULT_OK. Observers are registered before the views and data are set up, so no posted value is
 * missed.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.brightness

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.widget.BubbleSeekBar
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class BrightnessActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any observer or click handler can use it.
     */
    private lateinit var viewModel: BrightnessViewModel
    /**
     * Starts as the value passed in and is overwritten with the confirmed value just before it is
     * returned.
     */
    private var brightnessValue = 0
    /**
     * Set in initData; while it is null, setLightGear returns without doing anything.
     */
    private var device: Device? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.dssdk_activity_brightness)
        // Scoped to this activity, so a request that is still running survives a configuration
        // change.
        viewModel = ViewModelProvider(this).get(BrightnessViewModel::class.java)
        observeViewModel()
        initView()
        initData()
    }

    private fun observeViewModel() {
        viewModel.showLoading.observe(this) {
            handleLoading(it)
        }
        viewModel.errorTip.observe(this) {
            showResultToast(it)
        }
        // gearValue is posted only when the device reports success, so the screen closes only
        // after the value was applied.
        viewModel.gearValue.observe(this) {
            finishWithResult(it)
        }
    }

    private fun handleLoading(isVisible: Boolean) {
        if (isVisible) {
            showProgressDialog(StringRes2.loading_tip, false)
        } else {
            hideProgressDialogFragment()
        }
    }

    private fun showResultToast(strId: Int) {
        showToast(strId)
    }

    private fun finishWithResult(value: Int) {
        brightnessValue = value
        val intent = Intent()
        intent.putExtra("brightness_value", brightnessValue)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun initData() {
        // The cast is not nullable, so callers must put a Device under "device".
        device = (intent.getSerializableExtra("device")) as Device
        // Falls back to 0 when the caller passes no value.
        brightnessValue = intent.getIntExtra("brightness_value", 0)
        findViewById<BubbleSeekBar>(ResourceIds.bbsb_brightness).setProgress(brightnessValue)
        findViewById<BubbleSeekBar>(ResourceIds.bbsb_brightness).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, fromUser: Boolean) {
                // The bar is never left at 0: a drag to 0 snaps back to 1, and that change to 1
                // passes through here with no further effect. The lowest value ever sent is
                // therefore 1.
                if (progress == 0)
                    findViewById<BubbleSeekBar>(ResourceIds.bbsb_brightness).setProgress(1)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })
    }

    private fun initView() {
        findViewById<ImageView>(ResourceIds.iv_left).setBackgroundResource(DrawableRes2.dssdk_title_bar_back_selector)
        findViewById<ImageView>(ResourceIds.iv_left).setOnClickListener(this)
        findViewById<ImageView>(ResourceIds.iv_right).visibility = View.INVISIBLE
        findViewById<TextView>(ResourceIds.tv_right).text = resources.getString(StringRes2.title_bar_confirm)
        findViewById<TextView>(ResourceIds.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.tv_right).setOnClickListener(this)
        findViewById<TextView>(ResourceIds.tv_title).text = resources.getString(StringRes2.brightness_title)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ResourceIds.iv_left -> finish()
            ResourceIds.tv_right -> {
                // Sends the bar's current progress. The outcome comes back later through the
                // gearValue or errorTip observers, not from this call.
                viewModel.setLightGear(device, findViewById<BubbleSeekBar>(ResourceIds.bbsb_brightness).progress)
            }
        }
    }
}

/*
 * Lets the user pick one of two frame-rate options for a device channel and saves the pick through
 * a presenter. initData reads the device, the current type and the channel number from the
 * launching intent and marks the matching row. Tapping a row changes frameRateType and the check
 * marks, and the title's save text sends frameRateType to the presenter. onSetFrameRateResult then
 * either returns the choice to the caller with result code 402, or shows a failure toast and keeps
 * the screen open; the back button closes without setting a result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import ability.FrameRatePresenter
import ability.FrameRateView

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceOperationPresenter
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.BaseMvpActivity

import resources6.DrawableRes2
import resources6.LayoutRes2
import resources6.ResourceIds
import resources6.StringRes2

class DeviceVideoFrameRateActivity<T : FrameRatePresenter> : BaseMvpActivity<T>(), FrameRateView, View.OnClickListener {
    /**
     * Holds views by id for findCachedViewById, so each id goes through findViewById only once it
     * has been found.
     */
    private val viewCache = mutableMapOf<Int, View>()

    lateinit var device: Device

    // type 0x0-none; 0x1-25; 0x2-30
    private var frameRateType = 0

    /**
     * Returns savedFrameRateType rather than frameRateType; it is only called after a successful
     * save, when the two are equal.
     */
    private fun returnResult() {
        val intent = Intent()
        intent.putExtra("frameRateTypeSave", savedFrameRateType)
        setResult(402, intent)
        finish()
    }

    /**
     * Stays 0 until a save succeeds.
     */
    private var savedFrameRateType = 0

    /**
     * Stays -1 when the intent has no "channelNum" extra, and is passed unchanged to setFrameRate.
     */
    private var channelNum = -1

    /**
     * On failure frameRateType keeps the unsaved pick, so pressing save again retries the same
     * value.
     */
    override fun onSetFrameRateResult(result: Boolean, value: String?) {
        if (result) {
            savedFrameRateType = frameRateType
            returnResult()
        } else {
            Toast.makeText(this, resources.getString(StringRes2.save_failed), Toast.LENGTH_SHORT).show()
        }
    }

    lateinit var frameRate25fpsItemRL: RelativeLayout
    lateinit var frameRate30fpsItemRL: RelativeLayout

    lateinit var frameRate25fpsSelectIV: ImageView
    lateinit var frameRate30fpsSelectIV: ImageView

    fun initTitle() {
        val title = findViewById<TextView>(ResourceIds.title_text)
        title.setText(StringRes2.frame_rate_title)

        val leftBtn: ImageView = findViewById(ResourceIds.title_left_button)
        leftBtn.setBackgroundResource(DrawableRes2.title_back)
        leftBtn.setOnClickListener(this)

        val rightText: TextView = findViewById(ResourceIds.title_right_text)
        rightText.setText(StringRes2.save)
        rightText.visibility = View.VISIBLE
        rightText.setOnClickListener(this)
    }

    override fun initData() {
        // The non-null cast throws if the intent has no "device" extra.
        device = intent.getSerializableExtra("device") as Device
        frameRateType = intent.getIntExtra("frameRateType", 0)
        channelNum = intent.getIntExtra("channelNum", -1)
        // Touches the lateinit check-mark views, so initView must already have assigned them, or
        // this throws.
        updateFrameRateSelection(frameRateType)
    }

    override fun initLayout() {
        setContentView(LayoutRes2.activity_device_video_frame_rate)
    }

    override fun initPresenter() {
        // Unchecked cast: it only holds because DeviceOperationPresenter is stored as whatever T
        // the activity was declared with.
        mPresenter = DeviceOperationPresenter(this, this) as T?
    }

    override fun initView() {
        initTitle()

        frameRate25fpsItemRL = findViewById(ResourceIds.frame_rate_25fps_item)
        frameRate25fpsItemRL.setOnClickListener(this)
        frameRate30fpsItemRL = findViewById(ResourceIds.frame_rate_30fps_item)
        frameRate30fpsItemRL.setOnClickListener(this)

        frameRate25fpsSelectIV = findViewById(ResourceIds.frame_rate_25fps_select)
        frameRate30fpsSelectIV = findViewById(ResourceIds.frame_rate_30fps_select)

        // The !! throws if the layout has no such view.
        val frameRate25fpsDesTV: TextView = findCachedViewById<TextView>(ResourceIds.frame_rate_25fps_description)!!
        frameRate25fpsDesTV.text = "PAL"
        val frameRate30fpsDesTV: TextView = findCachedViewById<TextView>(ResourceIds.frame_rate_30fps_description)!!
        frameRate30fpsDesTV.text = "NTSC"
    }

    override fun onClick(v: View) {
        when (v.id) {
            ResourceIds.title_left_button -> finish()
            ResourceIds.title_right_text -> {
                // Sends the current pick even if it was never changed, which can be 0 when no row
                // was chosen and the intent gave none.
                mPresenter?.setFrameRate(device, frameRateType, channelNum)
            }

            ResourceIds.frame_rate_25fps_item -> {
                frameRateType = 1
                updateFrameRateSelection(frameRateType)
            }
            ResourceIds.frame_rate_30fps_item -> {
                frameRateType = 2
                updateFrameRateSelection(frameRateType)
            }
        }
    }

    /**
     * Example: 1 shows only the 25 fps mark, 2 shows only the 30 fps mark, and 0 or any other
     * value hides both.
     */
    private fun updateFrameRateSelection(currValue: Int) {
        when (currValue) {
            1 -> {
                frameRate25fpsSelectIV.visibility = View.VISIBLE
                frameRate30fpsSelectIV.visibility = View.INVISIBLE
            }
            2 -> {
                frameRate25fpsSelectIV.visibility = View.INVISIBLE
                frameRate30fpsSelectIV.visibility = View.VISIBLE
            }
            else -> {
                frameRate25fpsSelectIV.visibility = View.INVISIBLE
                frameRate30fpsSelectIV.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The return inside the lambda leaves this method without storing anything, so a missing id is
     * looked up again on every call.
     */
    private fun <T : View> findCachedViewById(id: Int): T? {
        return viewCache.getOrPut(id) {
            findViewById<T>(id) ?: return null
        } as T
    }

    companion object
}

/*
 * Shows the progress of an SD card initialization or format on a device, then reports the outcome
 * once through the event dispatcher and closes. onCreate registers LiveData observers, starts a
 * spinning image, reads the device, the isReal flag and a starting percent from the intent, then
 * polls the view model. In real mode each "initting" reply posts its code to operationErrorCode,
 * and that observer shows the code as the percent and polls again. Otherwise a background Timer
 * raises the percent each second while the status is polled until it reaches a final state. Both
 * paths end in onFormatResult.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.eventbus.event.StorageFromatResultEvent
import com.ralrevel.device_set.ui.widget.CircleProgressView
import events.EventDispatcher
import resources.R
import java.util.Timer
import java.util.TimerTask

class StorageProgressActivity : BaseActivity() {

    private lateinit var viewModel: StorageManagerViewModel
    private var device: Device? = null
    private var rotateAnimation: RotateAnimation? = null
    /**
     * True means the device reports its own percentage; false means the percentage is simulated by
     * the timer.
     */
    private var isReal = false
    private var timer : Timer? = null
    /**
     * Only set on the UI thread inside onFormatResult, so the timer and the poll callbacks can
     * both end the screen while the result event is posted at most once.
     */
    private var resultSent = false
    var viewCache = mutableMapOf<Int, View>()
    /**
     * Stored as text and parsed with toInt on each use; stays 40 when the intent has no "percent"
     * extra.
     */
    private var percent = "40"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.devmgr_activity_format_progress)
        // The observers are registered before initData so they exist before the first poll can
        // post to operationErrorCode.
        viewModel = ViewModelProvider(this)[StorageManagerViewModel::class.java]
        subscribeUI()
        initView()
        initData()
    }

    override fun onDestroy() {
        // The timer is stopped first so no task keeps ticking after the activity is gone.
        cancelTimer()
        super.onDestroy()
    }

    private fun initData() {
        device = intent.getSerializableExtra("device") as Device?
        isReal = intent.getBooleanExtra("isReal", false)
        if (intent.hasExtra("percent")) {
            percent = intent.getStringExtra("percent")!!
        }
        updateProgress(percent.toInt())
        if (!isReal) {
            startProgressTimer()
        }
        // Runs in both modes; with no device nothing is polled, and only the timer can end the
        // screen.
        queryFormatProgress()
    }

    private fun initView() {
        findViewCached(R.id.title_text)!!.let {
            (it as TextView).text = resources.getString(R.string.devmgr_initializing)
        }
        findViewCached(R.id.title_left)!!.let {
            it as ImageView
            it.setBackgroundResource(R.drawable.ease_back_blue)
            // Back sets RESULT_OK without posting a format result event.
            it.setOnClickListener { finishWithResult() }
        }
        rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation?.run {
            duration = 1500;
            interpolator = LinearInterpolator();
            repeatCount = Animation.INFINITE;
        }
        findViewCached(R.id.loading_image)!!.let {
            it as ImageView
            it.startAnimation(rotateAnimation)
        }
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun cancelTimer() {
        try {
            timer?.cancel()
            timer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Queries again until the device reports a final state
    private fun queryFormatProgress() {
        if (device == null) return
        if (isReal) {
            val sn: String = device!!.cloudDevice.sn
            viewModel.fetchSdCardInitProgress(sn) { success: Boolean,status: String?,code: String? ->
                if (success && status == "initting") {
                    // Here the code field carries the percentage; the observer on
                    // operationErrorCode draws it and calls this method again, which forms the
                    // polling loop.
                    viewModel.operationErrorCode.postValue(code!!.toInt())
                } else {
                    // Any failure or other status ends the screen, and it counts as success only
                    // for "init-success".
                    onFormatResult(success && status == "init-success")
                }
            }
        } else {
            val sn: String = device!!.cloudDevice.sn
            viewModel.fetchSdCardStatusInFormat(sn) { success: Boolean, status: String? ->
                if (!success) {
                    // A failed request is retried at once, with no delay or retry limit.
                    queryFormatProgress()
                } else {
                    when (status) {
                        "normal", "recover-ok" ->{
                            onFormatResult(true)
                        }
                        "recover-start" -> {
                            // "recover-start" means the format is still running, so polling
                            // continues.
                            queryFormatProgress()
                        }
                        else -> {
                            onFormatResult(false)
                        }
                    }
                }
            }
        }
    }

    // Without real progress reports, the percentage is advanced once per second
    private fun startProgressTimer() {
        findViewCached(R.id.progress_view)!!.let {
            it as CircleProgressView
            // The ring animates on its own over 60 seconds and does not follow the text counter.
            it.animateProgressTo( 100, 60000)
        }
        if (timer == null) {
            timer = Timer()
        }
        // The first run is immediate, then one runs each second. From 40, the runs at 0 to 59
        // seconds show 41 to 100, and the run at 60 seconds sees 100 > 99 and reports failure.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (percent.toInt() > 99) {
                    cancelTimer()
                    onFormatResult(false)
                } else {
                    percent = (percent.toInt() + 1).toString()
                    runOnUiThread {
                        findViewCached(R.id.progress_text)!!.let { ( it as TextView).text = percent}
                    }
                }
            }
        }, 0, 1000)
    }

    private fun onFormatResult(isSuccess: Boolean) {
        runOnUiThread {
            if (!resultSent) {
                // The first argument is an empty string, so the event identifies no device.
                EventDispatcher.getDefault().post(StorageFromatResultEvent("", isSuccess))
                resultSent = true
            }
            // finish is called on every call, including repeated ones after the event has been
            // sent.
            finish()
        }
    }

    private fun updateProgress(percent: Int) {
        runOnUiThread {
            findViewCached(R.id.progress_view)!!.let {
                (it as CircleProgressView).setProgress(percent)
            }
            findViewCached(R.id.progress_text)!!.let {
                (it as TextView).text = percent.toString()
            }
        }
    }

    private fun subscribeUI() {
        viewModel.errorTip.observe(this) { errorTip ->
            showToast(errorTip)
        }
        viewModel.operationErrorCode.observe(this) { errorCode ->
            updateProgress(errorCode)
            queryFormatProgress()
        }

        viewModel.recordSwitchResult.observe(this) {
            val stringRes = if (it) R.string.filelocalbackup_alarm_operate_success else R.string.filelocalbackup_alarm_network_error
            showToast(getString(stringRes))
        }
    }

    fun findViewCached(id : Int) : View? {
        // The non-local return exits before getOrPut stores anything, so an id that is not found
        // is not cached and is looked up again on the next call.
        return viewCache.getOrPut(id) {findViewById(id)  ?: return null}
    }
}

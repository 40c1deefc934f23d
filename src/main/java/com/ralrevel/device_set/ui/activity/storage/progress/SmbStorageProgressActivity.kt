/*
 * Shows the progress of a storage format or initialisation on a device, then reports the outcome
 * and closes. initDataSMB reads the intent extras and subscribes to the view model's loading and
 * toast signals. initViewSMB reads isReal and percent, so it depends on those extras having been
 * read first. When isReal is true, the screen polls real progress values. Otherwise a one-second
 * timer counts percent upward while the device status is polled. Both paths end in
 * finishWithResult, which posts a StorageFormatResultEvent at most once and finishes the activity.
 */
package com.ralrevel.device_set.ui.activity.storage.progress

import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.viewModels
import com.fendarel.FlowEventBus
import com.ralrevel.common.EventIconRes
import com.ralrevel.common.StringIds
import com.ralrevel.device_set.databinding.SmbDeviceSetActivityStorageProgressBinding
import com.ralrevel.device_set.ui.activity.storage.viewmodel.SmbStorageManagerViewModel
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.ToastUtils
import event.StorageFormatResultEvent
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class SmbStorageProgressActivity :
    BaseActivity<SmbDeviceSetActivityStorageProgressBinding>(SmbDeviceSetActivityStorageProgressBinding::inflate) {
    private var timer: Timer? = null
    private val viewModel by viewModels<SmbStorageManagerViewModel>()
    private var index: String? = null
    private var deviceId: String? = ""
    private var isReal: Boolean = false
    /**
     * Starting percentage shown on screen; it must hold an integer string because it is parsed
     * with toInt().
     */
    private var percent: String = "40"
    /**
     * Both the timer thread and the polling callbacks can reach finishWithResult, so this flag
     * keeps the event to a single post.
     */
    private var resultSent: Boolean = false

    override fun initViewSMB() {
        setTopTitle()
        rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation?.duration = 1500
        rotateAnimation?.interpolator = LinearInterpolator()   // 线性匀速旋转
        rotateAnimation?.repeatCount = Animation.INFINITE      // 无限循环
        actViewBinding.iconImage.startAnimation(rotateAnimation)

        // Shows the starting value before any query has answered.
        setProgressOnUi(percent.toInt())

        if (!isReal) {
            startTimer()
        }
        queryFormatProgress()
    }

    override fun initDataSMB() {

        deviceId = intent.getStringExtra("deviceId")
        index = intent.getStringExtra("index")
        isReal = intent.getBooleanExtra("isReal", false)
        if (intent.hasExtra("percent")) {
            // A null extra falls back to the same default of 40.
            percent = intent.getStringExtra("percent") ?: "40"
        }
        subscribeUI()
    }

    private fun setTopTitle() {
        actViewBinding.title.setTitleLeft(EventIconRes.titleLeftIcon)
        actViewBinding.title.setTitleCenter(StringIds.storageProgressTitle)
        actViewBinding.title.setOnTitleClickListener { position ->
            when (position) {
                // Position 0 is the left title icon, which closes the screen with RESULT_OK and
                // posts no result event.
                0 -> {
                    finishOk()
                }
            }
        }
    }

    private fun finishOk() {
        setResult(RESULT_OK)
        finish()
    }

    private fun setProgressOnUi(progress: Int) {
        runOnUiThread {
            actViewBinding.progressView.setProgress(progress)
            actViewBinding.valueText.setText("${progress}")
        }
    }

    private fun startTimer() {
        // Only the bar is animated to 100 over 60 seconds; the text is advanced separately by the
        // timer ticks below.
        actViewBinding.progressView.animateProgressTo(100, 60 * 1000)
        // An existing Timer is reused; cancelTimer sets it to null, so the next call makes a fresh
        // one.
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(
            object : TimerTask() {
                override fun run() {
                    // Runs on the timer thread. Starting from 40, ticks at 0–59 s raise the value
                    // to 100, and the tick at 60 s reports failure, unless polling has finished
                    // first.
                    if (percent.toInt() > 99) {
                        cancelTimer()
                        finishWithResult(false)
                    } else {
                        percent = (percent.toInt() + 1).toString()
                        // The view can only be changed on the main thread.
                        runOnUiThread {
                            actViewBinding.valueText.setText(percent)
                        }
                    }
                }
            },
            0,
            1000L
        )
    }

    private var rotateAnimation: RotateAnimation? = null

    private fun subscribeUI() {
        viewModel.showLoading.observe(this) { isVisible ->
            if (isVisible) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        viewModel.toastTip.observe(this) { msgCode ->
            ToastUtils.showShortToast(this, msgCode)
        }

        viewModel.toastTipStr.observe(this) { msg ->
            ToastUtils.showShortToast(this, msg)
        }
    }

    private fun cancelTimer() {
        try {
            timer?.cancel()
            timer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Stops ticks that would otherwise keep touching views and posting results after the
        // screen is gone.
        cancelTimer()
        super.onDestroy()
    }

    private fun finishWithResult(isSuccess: Boolean) {
        runOnUiThread {
            // Every caller reaches this block on the main thread, so the check and set of
            // resultSent cannot interleave; finish still runs on each call.
            if (!resultSent) {
                FlowEventBus.post(StorageFormatResultEvent("", isSuccess))
                resultSent = true
            }
            finish()
        }
    }

    private fun queryFormatProgress() {
        // Without a device id no polling happens, so in simulated mode only the timer ends the
        // screen.
        if (deviceId == null || TextUtils.isEmpty(deviceId)) {
            return
        }
        if (isReal) {
            viewModel.getSdCardInitProgress(deviceId!!, index) { result, status, initprogress ->
                if (result && "initting" == status) {
                    // A missing or non-numeric progress value is shown as 0.
                    val progress = initprogress?.toIntOrNull() ?: 0
                    setProgressOnUi(progress)
                    // Queries again as soon as each answer arrives; this code adds no delay
                    // between requests.
                    queryFormatProgress()
                } else if (result && "init-success" == status) {
                    finishWithResult(true)
                } else {
                    finishWithResult(false)
                }
            }
        } else {
            viewModel.getSDCardStatusInFormat(deviceId!!, index) { result, status ->
                if (result) {
                    // Lowercasing with Locale.ROOT lets a status such as "Normal" match regardless
                    // of case or device locale.
                    when (status?.lowercase(Locale.ROOT)) {
                        "normal", "storagehealthalarm", "recover-ok" -> {
                            // 成功
                            finishWithResult(true)
                        }

                        null -> {
                            // 失败
                            finishWithResult(false)
                        }

                        "recover-start" -> {
                            // 仍在恢复，继续查询
                            queryFormatProgress()
                        }

                        else -> {
                            // 失败
                            finishWithResult(false)
                        }
                    }
                } else {
                    // A failed request is retried instead of being counted as a format failure.
                    queryFormatProgress()
                }
            }
        }
    }


}

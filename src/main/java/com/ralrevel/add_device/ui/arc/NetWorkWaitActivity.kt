/*
 * Shows a waiting screen while the device identified by a login handle comes online, with a
 * spinning icon, a circular progress view and a 60-second countdown. initView passes the handle
 * from the launch intent to the view model and starts the online wait. The observers then react to
 * elapsed seconds and to the online state. A countdown reaching zero or a false state ends the
 * screen with a failure toast. A true state goes either to the flow's state listener or to the
 * link result screen.
 */
package com.ralrevel.add_device.ui.arc

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.R
import com.ralrevel.add_device.databinding.SmbAddDeviceWiredOnlineWaitActivityBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.link.SmbLinkActivity
import com.ralrevel.add_device.ui.result.SmbLinkResultActivity
import com.ralrevel.add_device.link.AddMode
import com.ralrevel.add_device.ui.view.CirclePercentView
import com.ralrevel.common.ColorIds

/**
 ** Describe 等待网络状态
 */
class NetWorkWaitActivity :
    BaseVMActivity<SmbAddDeviceWiredOnlineWaitActivityBinding, BaseAddViewModel>(SmbAddDeviceWiredOnlineWaitActivityBinding::inflate) {
    companion object {
        /**
         * The handle travels under the "loginHandle" extra that initView reads back with a default
         * of 0.
         */
        fun start(context: Context, loginHandle: Long) {
            val intent = Intent(context, NetWorkWaitActivity::class.java)
            intent.putExtra("loginHandle", loginHandle)
            context.startActivity(intent)
        }
    }

    /**
     * Returns the same lazily created instance held by the viewModels delegate, so the base class
     * and this screen share one view model.
     */
    override fun createViewModel(): NetWorkWaitViewModel = viewModel


    private val viewModel by viewModels<NetWorkWaitViewModel>()

    override fun shouldShowExitDialog(): Boolean {
        return true
    }

    /**
     * Resetting the progress view here covers both exit paths, since onSuccess and onFailure each
     * end by calling finish.
     */
    override fun finish() {
        actViewBinding.progressView.reset()
        super.finish()
    }

    override fun getLeftIconRes(): Int? {
        return R.drawable.smb_add_device_ic_back
    }

    override fun getBarColor(): Int {
        return ColorIds.status_bar_bg
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        actViewBinding.includeTitle.titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.smb_add_device_title_bg))
        actViewBinding.tvTip.text = getString(R.string.smb_add_device_waiting_network) + "...."
        actViewBinding.progressView.setOnCountDownProgressListener(object :
            CirclePercentView.ProgressListener2 {
            override fun onProgress(progress: Int) {
            }
        })
        // If the screen was opened without the extra, the view model receives 0.
        val loginHandle = intent.getLongExtra("loginHandle", 0L)
        viewModel.setDeviceId(loginHandle)
        viewModel.startWaitOnline()
        // One full turn about the icon's own centre every 2000 ms, repeated without end at
        // constant speed; only the onlineState observer clears it.
        val rotateAnimation: Animation =
            RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 2000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.interpolator = LinearInterpolator()
        actViewBinding.ivLoading.startAnimation(rotateAnimation)

        // Process state 2 selects the cable AP tip; any other value selects the wired tip.
        if (AddDeviceFlowProvider.getProcessState() == 2) {
            actViewBinding.tvTip.setText(R.string.smb_add_device_cable_ap_waiting_tip)
        } else {
            actViewBinding.tvTip.setText(R.string.smb_add_device_wired_waiting_tip)
        }
    }

    override fun onPause() {
        super.onPause()
        // The progress view counts down only while the screen is in the foreground, paired with
        // startCountDown in onResume.
        actViewBinding.progressView.stopCountDown()
    }

    override fun onResume() {
        super.onResume()
        actViewBinding.progressView.startCountDown()
    }

    override fun initObserver() {
        super.initObserver()
        // 倒计时60秒，超时后停止等待并按失败处理
        viewModel.waitSeconds.observe(this) {
            // Remaining time is 60 minus the elapsed seconds reported by the view model; for
            // example, 45 elapsed shows "15s". It stops at 0, as a stopped screen gets only the
            // latest count when it starts again. Reaching 0 stops the wait first, so no further
            // ticks arrive after the failure path finishes the screen.
            val seconds = maxOf(60L - it, 0L)
            actViewBinding.tvCountdown.text = "${seconds}s"
            if (seconds == 0L) {
                viewModel.stop()
                onFailure()
            }
        }
        viewModel.onlineState.observe(this) {
            // The spinner stops for either outcome before the screen reacts.
            actViewBinding.ivLoading.clearAnimation()
            if (it) {
                onSuccess()
            } else {
                onFailure()
            }
        }
    }

    private fun onSuccess() {
        // With no SmbLinkActivity in the add-device stack, success is reported to the flow's
        // listener; otherwise the result screen opens with the current process state, also wrapped
        // in a SoundMode.
        if (!AddDeviceContext.instance.hasActivity(SmbLinkActivity::class.java)) {
            AddDeviceFlowProvider.getAddStateListener().onDeviceOnline()
        } else {
            SmbLinkResultActivity.start(
                this,
                AddDeviceFlowProvider.getProcessState(),
                AddMode.SoundMode(AddDeviceFlowProvider.getProcessState()),
                null
            )
        }
        finish()
    }

    private fun onFailure() {
        toast(R.string.smb_add_device_network_failed)
        finish()
    }

}

/*
 * Runs the sound-wave connection screen: initView sets the music stream to its maximum and starts
 * a spinning image, onResume starts the wave view and calls the view model's start(), and onPause
 * stops both. initObserver collects three view-model flows. A countdown that reaches 0, or any
 * error, opens SmbLinkResultActivity with processState 5 and Searching(5) and closes this screen.
 * A true config result stops audio, cancels the view model and reports success to the add-state
 * listener. The saved volume is put back on the countdown-zero and success paths and in onDestroy.
 */
package com.ralrevel.add_device.ui.soundwave

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.viewModels
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceSoundWaveConnectingActivityBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.link.AddDeviceState
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.result.SmbLinkResultActivity
import com.galtedex.core.utils.launchOnMainSafe

class SoundWaveSmartActivity :
    BaseVMActivity<
        SmbAddDeviceSoundWaveConnectingActivityBinding,
        SoundWaveSmartViewViewModel
    >(
        SmbAddDeviceSoundWaveConnectingActivityBinding::inflate
    ) {

    private lateinit var audioManager: AudioManager
    // A value of -1 means the volume was never read, and restoreVolume leaves the stream alone
    // while it stays negative.
    private var previousVolume = -1 // 记录原始音量

    // The viewModels() delegate creates this lazily, and createViewModel hands back this same
    // instance, so the base class and this activity share one view model.
    private val viewModel: SoundWaveSmartViewViewModel by viewModels()

    override fun shouldShowExitDialog(): Boolean {
        return true
    }

    override fun createViewModel(): SoundWaveSmartViewViewModel {
        return viewModel
    }

    override fun getBarColor(): Int {
        return ColorRes2.barColor
    }

    override fun getLeftIconRes(): Int? {
        return DrawableRes2.leftIcon
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initObserver() {
        super.initObserver()

        launchOnMainSafe {
            // A count of 0 ends the wait; any other value is shown in seconds, so 12 displays as
            // "12s".
            viewModel.countdownFlow.collect { count ->
                if (count == 0) {
                    restoreVolume()
                    SmbLinkResultActivity.launch(
                        context = this@SoundWaveSmartActivity,
                        processState = 5,
                        state = AddDeviceState.Searching(5),
                        resultLauncher = null,
                        isFromAutoConnect = false
                    )
                    finish()
                } else {
                    getActViewBinding().countdownText.text = "${count}s"
                }
            }
        }

        launchOnMainSafe {
            // 配网成功
            viewModel.smartConfigResult.collect {
                // Only an exact true goes on; false or null emissions are ignored and the screen
                // stays open.
                if (it != true) return@collect
                restoreVolume()
                viewModel.stopAudio()
                viewModel.cancel()
                AddDeviceFlowProvider.getAddStateListener()
                    .onConfigSuccess()
            }
        }

        launchOnMainSafe {
            // Each emitted error, whatever its content, leads to the same result screen as the
            // countdown running out.
            viewModel.errors.collect {
                SmbLinkResultActivity.launch(
                    context = this@SoundWaveSmartActivity,
                    processState = 5,
                    state = AddDeviceState.Searching(5),
                    resultLauncher = null,
                    isFromAutoConnect = false
                )
                finish()
            }
        }

    }

    override fun initView() {
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        //获取当前的系统音量大小
        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The flag value 0 asks for no volume UI and no feedback sound while the level changes.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0)
        val ra = RotateAnimation(
            0f,
            360f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        ra.duration = 2000
        // A repeat count of -1 is Animation.INFINITE, so the image turns one full circle every
        // 2000 ms about its own centre until the view goes away.
        ra.repeatCount = -1
        ra.interpolator = LinearInterpolator()
        getActViewBinding().rotateImage.startAnimation(ra)
    }

    private fun restoreVolume() {
        // This can run more than once, for example on success and then in onDestroy, and each call
        // writes the same saved level.
        if (previousVolume >= 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 0)
        }
    }

    override fun onDestroy() {
        restoreVolume()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        getActViewBinding().waveView.stopWave()
        viewModel.stopAudio()
    }

    override fun onResume() {
        super.onResume()
        getActViewBinding().waveView.startWave()

        launchOnMainSafe {
            // Because this runs on every resume, audio stopped in onPause starts again when the
            // user comes back.
            viewModel.start()
        }
    }

    companion object {
        fun start(context: Context) {
            Intent(context, SoundWaveSmartActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }
}

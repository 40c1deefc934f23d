/*
 * Builds the playback window's row of icon operations and turns taps on them into calls on a
 * PlaybackPresenter2. Each StatusImageOperation's listener calls one private method here, and that
 * method forwards to the presenter. Every tap first restarts the AutoHideController's hide
 * countdown. refreshOperations picks which operations appear for the current camera, then syncs
 * the sound, fisheye and speed icons with the presenter. Until setPresenter and
 * setPlayControlManager are called, presenter and manager calls are skipped, because each of them
 * is null-guarded.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.camera.inner.EmptyCamera
import com.mm.android.chb.playmodule.helper.PlayConstants
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2
import com.mm.android.chb.playphone.views.AutoHideController
import com.mm.android.chb.playphone.views.ItemClickInterceptor
import com.mm.android.chb.playphone.views.PlayOperationView
import com.mm.android.chb.playphone.views.StatusImageOperation
import com.mm.android.chb.playphone.views.StatusImageView
import com.mm.android.mobilecommon.utils.DHPerformanceEngine
import res.DrawableRes

class PBWindowControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) : PlayOperationView(context, attrs, def) {
    private val soundOperation: StatusImageOperation
    private val fisheyeOperation: StatusImageOperation
    private val stopStartOperation: StatusImageOperation
    private val speedOperation: StatusImageOperation
    private val switchScreenOperation: StatusImageOperation
    /**
     * Both are set after construction through their setters and stay null until then, so taps made
     * before that do nothing beyond the event reports.
     */
    private var playControlManager: AutoHideController? = null
    private var presenter: PlaybackPresenter2<*, *>? = null


    init {
        this.soundOperation = StatusImageOperation(0, DrawableRes.ic_sound, listener = object : StatusImageOperation.OperationListener {
            override fun onApply(operation: StatusImageOperation, view: StatusImageView) {
                sound()
            }
        })
        this.fisheyeOperation = StatusImageOperation(4, DrawableRes.ic_fisheye, listener = object : StatusImageOperation.OperationListener {
            override fun onApply(operation: StatusImageOperation, view: StatusImageView) {
                toggleFisheye()
            }
        })
        this.stopStartOperation = StatusImageOperation(8, DrawableRes.ic_stop_start, listener = object : StatusImageOperation.OperationListener {
            override fun onApply(operation: StatusImageOperation, view: StatusImageView) {
                stopStart()
            }
        })
        this.speedOperation = StatusImageOperation(1, DrawableRes.ic_speed, listener = object : StatusImageOperation.OperationListener {
            override fun onApply(operation: StatusImageOperation, view: StatusImageView) {
                speed()
            }
        })
        this.switchScreenOperation = StatusImageOperation(2, DrawableRes.ic_switch_screen, listener = object : StatusImageOperation.OperationListener {
            override fun onApply(operation: StatusImageOperation, view: StatusImageView) {
                this@PBWindowControlView.switchScreen()
            }
        })

        // Returning false lets every tap go on to its operation, so the interceptor only keeps the
        // bar visible by restarting the auto-hide countdown.
        itemClickIntercept = (object : ItemClickInterceptor {
            override fun shouldIntercept(operation: StatusImageOperation): Boolean {
                playControlManager?.restartAutoHide()
                return false
            }
        })
        setBackgroundResource(DrawableRes.bg_window_control)
    }

    private fun stopStart() {
        presenter?.switchPlaybackStream()
    }

    private fun toggleFisheye() {
        // The flag is true when the window is not yet in fisheye mode, so one tap enters fisheye
        // and the next leaves it; with no presenter nothing happens.
        presenter?.toggleFisheyeMode(PlayConstants.DEFAULT_INDEX, presenter?.windowMode != PlayHelper.WindowMode.fisheye)
    }

    private fun switchScreen() {
        DHPerformanceEngine.uploadEventReport(context, DHPerformanceEngine.EventID.playback_switch_screen.toString())
        // The selected window alone <-> the windows' layout (toggleMaximize is that switch).
        presenter?.let { it.toggleMaximize(it.selectedIndex) }
    }

    private fun sound() {
        DHPerformanceEngine.uploadEventReport(context, DHPerformanceEngine.EventID.playback_sound.toString())
        presenter?.toggleAudio(PlayConstants.DEFAULT_INDEX)
        // Reads the sound state back from the presenter after the toggle, so the icon shows what
        // the presenter reports rather than an assumed flip.
        updateStopStartState()
    }

    private fun speed() {
        DHPerformanceEngine.uploadEventReport(context, DHPerformanceEngine.EventID.playback_speed.toString())
        presenter?.refreshPlayingView()
    }

    /**
     * Returns the speed icon's current level; updateSpeedLevel stores values from 0 to 6 there.
     */
    fun getRecordSpeedLevel(): Int {
        return speedOperation.level
    }

    fun setPlayControlManager(manager: AutoHideController) {
        // Makes this view the controller's current view before keeping the reference that the tap
        // interceptor uses to restart auto-hide.
        manager.setCurrentView(this)
        this.playControlManager = manager
    }

    fun setPresenter(presenter: PlaybackPresenter2<*, *>) {
        this.presenter = presenter
    }

    fun refreshOperations(camera: Camera?) {
        // With no real camera the row is sound, four placeholders, speed and switch screen. Every
        // entry except switch screen, placeholders included, gets enabledDefault false.
        if (camera == null || camera is EmptyCamera) {
            val operations: MutableList<StatusImageOperation> = ArrayList()

            operations.add(soundOperation)
            for (i in 0..3) {
                operations.add(StatusImageOperation.noop)
            }
            operations.add(speedOperation)
            operations.add(switchScreenOperation)

            for (operation in operations) {
                if (operation == switchScreenOperation) {
                    continue
                }
                operation.enabledDefault = false
            }

            setOperations(operations)
        } else {
            val operations: MutableList<StatusImageOperation> = ArrayList()

            operations.add(soundOperation)

            // Looks up the selected window's info; the 0 fallback never reaches a call, because a
            // null presenter already makes the result null.
            val winInfo = presenter?.getWindowInfo(if (presenter != null) presenter!!.selectedIndex else 0)
            if (winInfo != null) {
                val device = winInfo.device
                // Four placeholders follow sound only when the device id is at least 1000000 and
                // the camera has the NoFisheye ability. For example, id 999999 gives sound, speed,
                // stop/start and switch screen (4 entries); id 1000000 with that ability gives 8.
                if (device != null && device.id >= 1000000 && PlayHelper.hasCameraAbility(context, camera, "NoFisheye")) {
                    for (i in 0..3) {
                        operations.add(StatusImageOperation.noop)
                    }
                }
            }

            operations.add(speedOperation)
            operations.add(stopStartOperation)
            operations.add(switchScreenOperation)

            setOperations(operations)
        }

        // Whichever list was chosen, the sound, fisheye and speed icon states are then synced from
        // the presenter.
        updateStopStartState()
        setFisheyeSelected(presenter?.windowMode === PlayHelper.WindowMode.fisheye)
        updateSpeedLevel()
    }

    fun setFisheyeSelected(select: Boolean) {
        fisheyeOperation.isSelected = select
    }

    fun setStreamLevel(level: Int) {
        Log.i("DEBUG#updatePbStream", "pbStream level: $level")

        // Stores the stream level on the stop/start icon as given, with no range check here.
        stopStartOperation.level = level
    }

    fun updateSpeedLevel() {
        if (presenter != null) {
            val speed: Float = presenter!!.playSpeed
            var level = 0
            // Maps the presenter's speed to a level: 0.125x→0, 0.25x→1, 0.5x→2, 2x→4, 4x→5, 8x→6.
            // Any other value, 1x or 3x for example, gives 3. The listed speeds are exact powers
            // of two, so the float equality tests match them exactly.
            level = if (speed == 2f) {
                4
            } else if (speed == 4f) {
                5
            } else if (speed == 8f) {
                6
            } else if (speed == 0.5.toFloat()) {
                2
            } else if (speed == 0.25.toFloat()) {
                1
            } else if (speed == 0.125.toFloat()) {
                0
            } else {
                3
            }

            speedOperation.level = level
        }
    }

    fun setOperationControlEnabled(enable: Boolean) {
        // Only sound, fisheye and speed follow this flag; stop/start and switch screen keep their
        // own enabled state.
        soundOperation.enabledDefault = enable
        fisheyeOperation.enabledDefault = enable
        speedOperation.enabledDefault = enable
    }

    fun updateStopStartState() {
        // Despite the method name, this sets the sound icon: selected when the presenter reports
        // sound on, unselected when there is no presenter.
        soundOperation.isSelected = presenter?.isSoundOn ?: false
    }
}

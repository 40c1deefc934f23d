/*
 * Shows a recording timer and a snapshot flash over one play cell, reacting only to callbacks
 * whose window index passes checkWinIndexHit. Its layout sits in a ViewStub and is inflated on
 * first access to parentView, clRecordView or tvRecordTime; the inflate listener stores the result
 * in inflatedView. onRecordBegin and onRecordEnd switch the recording flag, which gates
 * updateRecordTimer. updateRecordTimer adds small media-time steps to recordedTime and posts the
 * formatted text. setStartNewPlaybackSectionFlag makes the next update re-base without counting
 * time.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.constants.MediaType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import res.IdRes2
import res.LayoutIds
import kotlin.math.abs

class PlayerSnapshotAndRecordCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    var showRecordTime: Boolean = false,
    var showSnapshotPic: Boolean = false
) : SimpleCustomBaseView(context) {

    override fun getKey(): String {
        return "player_snap_and_record"
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    /**
     * Set by the inflate listener; parentView reuses it when present and otherwise calls
     * viewStub.inflate(), which a ViewStub allows only once.
     */
    private var inflatedView: View? = null
    /**
     * Consumed and cleared by the next updateRecordTimer call while recording.
     */
    private var newWindowSection = false
    private var recording = false

    private val viewStub: ViewStub by lazy {
        ViewStub(context, LayoutIds.player_snapshot_and_record)
            .apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
    }

    //父View
    private val parentView: FrameLayout by lazy {
        (inflatedView ?: viewStub.inflate()) as FrameLayout
    }

    /**
     * Reading this forces inflation through parentView, so callers touch it only when the timer is
     * meant to be shown.
     */
    private val clRecordView: ConstraintLayout by lazy {
        parentView.findViewById(
            IdRes2.cl_record_view
        )
    }
    private val tvRecordTime: TextView by lazy {
        parentView.findViewById(
            IdRes2.tv_record_time
        )
    }

    init {
        addView(viewStub)
        // The listener runs inside inflate(), so inflatedView is set before the stored window mode
        // is applied.
        viewStub.setOnInflateListener { stub, instance ->
            inflatedView = instance
            applyPlayWindowMode(playWindowMode)
        }
    }

    /**
     * Text size follows the window scale from a 12sp base, for example scale 1.5 gives 18sp.
     */
    private fun applyTimeTextScale(scale: Float) {
        tvRecordTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale * 12f)
    }

    private fun applyPlayWindowMode(playWindowMode: PlayWindowMode?) {
    }

    fun setStartNewPlaybackSectionFlag(b: Boolean) {
        // A request made while not recording is dropped, so a stale flag cannot swallow the first
        // step of a later recording.
        newWindowSection = b && recording
    }


    private var mediaType = MediaType.pictureType

    /**
     * -1 means no baseline yet; the first update after a start or reset only records the time.
     */
    private var lastMediaTime = -1L

    /**
     * Accumulated media-time units, formatted as seconds below.
     */
    private var recordedTime = 0L

    /**
     * Adds each step between consecutive media times to recordedTime only while recording; the
     * first call and any call after a new-section flag only set the baseline.
     */
    fun updateRecordTimer(mediaTime: Long, mediaSpeed: Int) {
        if (!recording) return
        if (lastMediaTime == -1L) {
            lastMediaTime = mediaTime
            return
        }

        if (newWindowSection) {
            lastMediaTime = mediaTime
            newWindowSection = false
        } else {
            // abs means a backward step of one unit also counts as recorded time.
            val delta = abs(mediaTime - lastMediaTime)
            // When mediaSpeed is 6 a step of 2 is accepted, otherwise only 1; with baseline 100,
            // time 101 adds 1 and time 105 only re-bases.
            val maxDelta = if (mediaSpeed == 6) {
                2L
            } else {
                1L
            }
            // A jump larger than the expected step is not counted as recorded time
            if (delta > maxDelta) {
                lastMediaTime = mediaTime
                return
            }
            recordedTime += delta
            lastMediaTime = mediaTime

            // For example 3725 gives 01:02:05; hours are not capped, so past 99 the field grows
            // wider.
            val hours: Long = recordedTime / 3600
            val minutes: Long = (recordedTime % 3600) / 60
            val seconds: Long = recordedTime % 3600 % 60

            val text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            // The text is set through post so the view update runs from the view's message queue.
            post { tvRecordTime.setText(text) }
        }
    }

    override fun onPlayWindowModeChange(
        newPlayWindowMode: PlayWindowMode?,
        rv: DHPlayerRecyclerView?
    ) {
        super.onPlayWindowModeChange(newPlayWindowMode, rv)
        // A null mode is ignored and the previous mode is kept.
        if (newPlayWindowMode == null) return
        playWindowMode = newPlayWindowMode
        // Before inflation the mode is only stored; the inflate listener applies it later.
        if (inflatedView != null) {
            applyPlayWindowMode(playWindowMode)
        }
    }

    override fun onRecordBegin(winIndex: Int) {
        super.onRecordBegin(winIndex)
        if (checkWinIndexHit(winIndex)) {
            recording = true
            // With showRecordTime off, the recording state is still tracked, but the layout is
            // never inflated here.
            if (showRecordTime) {
                clRecordView.visibility = VISIBLE
                parentView.visibility = VISIBLE
                show()
            }
        }
    }

    override fun onRecordEnd(winIndex: Int, filePath: Array<String>?) {
        super.onRecordEnd(winIndex, filePath)
        if (checkWinIndexHit(winIndex)) {
            recording = false
            // Clears the baseline and the total so the next recording starts again from 00:00:00.
            lastMediaTime = -1L
            recordedTime = 0L
            if (showRecordTime) {
                clRecordView.visibility = GONE
                tvRecordTime.text = "00:00:00"
            }
        }
    }

    override fun onScaleChange(scale: Float, winIndex: Int, isScaling: Boolean, isStart: Boolean) {
        super.onScaleChange(scale, winIndex, isScaling, isStart)
        // Only in mode 4; before inflation this applies only when isStart is true, because
        // applyTimeTextScale inflates the layout.
        if (playWindowMode.mode == 4 && (inflatedView != null || isStart)) {
            applyTimeTextScale(scale)
        }
    }

    override fun onSnapshotBegin(winIndex: Int) {
        super.onSnapshotBegin(winIndex)
        if (!checkWinIndexHit(winIndex)) return
        if (showSnapshotPic) {
            // Tints the overlay with the parsed colour, then resets it to transparent 600 ms
            // later.
            parentView.setBackgroundColor(Color.parseColor("#B3FFFFFF"))
            val context = this.context
            postDelayed({
                parentView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.transparent
                    )
                )
            }, 600)
            show()
        }
    }

    /**
     * Touching parentView inflates the layout if needed; bringToFront keeps the overlay above
     * sibling views.
     */
    override fun show() {
        super.show()
        parentView.visibility = View.VISIBLE
        bringToFront()
    }

}

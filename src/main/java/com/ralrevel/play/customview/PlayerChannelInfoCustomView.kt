/*
 * Acts as an overlay inside the surface window that shows two labels: a zoom-scale readout and a
 * bitrate text. The labels come from a layout loaded lazily through a ViewStub. The first access
 * to either label reads parentView, which inflates the stub, and the inflate listener stores the
 * root in inflatedView so later code can tell whether the layout exists yet. Zoom callbacks that
 * pass checkWinIndexHit show the scale label, keep its "N.NX" text current while zooming, and hide
 * it five seconds after the zoom ends. The bitrate label is gated by the bitrateVisible flag,
 * which updateBitrateVisibility sets and setBitrate checks when new text arrives.
 */
package com.ralrevel.play.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.ralrevel.play.R
import com.ralrevel.play.util.isTopBottom

class PlayerChannelInfoCustomView(context: Context, playWindowMode: PlayWindowMode) : SimpleCustomBaseView(context) {
    var playWindowMode: PlayWindowMode = playWindowMode

    /**
     * The stub fills this view and is added in init, so it holds the overlay's place until
     * something first touches parentView.
     */
    private val viewStub: ViewStub by lazy {
        ViewStub(context, R.layout.layout_player_channel_info).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    private var inflatedView: View? = null

    /**
     * The layout root must be a FrameLayout for this cast; lazy caching means the stub is inflated
     * only once.
     */
    private val parentView: FrameLayout by lazy {
        val view = inflatedView ?: viewStub.inflate()
        view as FrameLayout
    }

    private val tvScaleView: TextView by lazy { parentView.findViewById(R.id.tv_scale) }
    private val tvBitrate: TextView by lazy { parentView.findViewById(R.id.tv_bitrate) }

    private var bitrateVisible = false // 视图否是可见的

    init {
        addView(viewStub)
        // Recording the inflated root lets onScaleChange skip resizing when nothing has been
        // inflated yet.
        viewStub.setOnInflateListener { stub: ViewStub, view: View -> onViewStubInflated(stub, view) }
    }

    private fun onViewStubInflated(stub: ViewStub, view: View) {
        inflatedView = view
    }

    override fun getCustomViewType(): CustomViewType = CustomViewType.IN_SURFACE_WINDOW

    override fun getKey(): String = "custom_view_player_channel_info"

    @SuppressLint("SetTextI18n")
    fun showDefaultScale() {
        tvScaleView.text = "${"%.1f".format(1.0)}X"
    }

    fun setScaleMarginStart(left: Int, top: Int) {
        tvScaleView.layoutParams = (tvScaleView.layoutParams as FrameLayout.LayoutParams).apply {
            marginStart = top
        }
    }

    fun updateBitrateVisibility(isWindowMax: Boolean) {
        val wi = this.playerWindowInfo
        val cellWindowMode = wi?.cellWindowMode
        // Showing the bitrate needs all of these: the caller's flag, this view's own
        // isWindowMax(), a known cell window mode, and isTopBottom() on that mode.
        if (isWindowMax && this.isWindowMax() && null != cellWindowMode && cellWindowMode.isTopBottom()) {
            bitrateVisible = true
            // If no bitrate text has arrived yet, the label stays hidden until applyBitrate
            // supplies some.
            if (tvBitrate.text.isNotEmpty()) {
                tvBitrate.visibility = View.VISIBLE
            }
        } else {
            bitrateVisible = false
            tvBitrate.visibility = View.GONE
        }
    }


    override fun onEZoomBegin(i: Int, i2: Int) {
        super.onEZoomBegin(i, i2)
        if (checkWinIndexHit(i, i2)) {
            show()
            tvScaleView.visibility = View.VISIBLE
        }
    }

    override fun onEZoomEnd(i: Int, i2: Int) {
        super.onEZoomEnd(i, i2)
        if (checkWinIndexHit(i, i2)) {
            // The scale label stays up for 5000 ms after the zoom gesture ends.
            this.postDelayed({
                hideTvScale()
            }, 5000)
        }
    }

    override fun onEZooming(i: Int, i2: Int, f: Float) {
        super.onEZooming(i, i2, f)
        if (checkWinIndexHit(i, i2)) {
            // For example, f = 1.56 is shown as "1.6X".
            tvScaleView.text = "${"%.1f".format(f)}X"
        }
    }

    override fun onScaleChange(f: Float, i: Int, isCurActionWin: Boolean, forceChange: Boolean) {
        super.onScaleChange(f, i, isCurActionWin, forceChange)
        // Only mode 4 reacts; forceChange resizes even before inflation, and reading tvScaleView
        // then inflates the layout.
        if (this.playWindowMode.mode == 4 && (null != inflatedView || forceChange)) {
            applyScale(f)
        }
    }

    private fun applyScale(f: Float) {
        // The 12sp base size is multiplied by the scale, so f = 1.5 gives 18sp.
        val textSize = 12f * f
        setTvScaleTextSize(textSize)
    }

    private fun hideTvScale() {
        tvScaleView.visibility = View.GONE
    }

    private fun setTvScaleTextSize(textSize: Float) {
        tvScaleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun setBitrate(bitrate: String) {
        // post runs the update on the thread that owns the view's message queue, so callers need
        // not be on that thread.
        post { applyBitrate(bitrate) }
    }

    private fun applyBitrate(text: String) {
        tvBitrate.text = text
        // New text reveals the label only if updateBitrateVisibility last allowed it.
        if (bitrateVisible && tvBitrate.visibility != View.VISIBLE) {
            tvBitrate.visibility = View.VISIBLE
        }
    }

    companion object
}

/*
 * Provides an abstract overlay whose layout holds an icon, a text label and a background image,
 * loaded lazily through a ViewStub. The icon and text are resized from the play window mode and
 * the scale. Subclasses fill the icon and text in bindCommonViews and handle icon taps in
 * bindIconClick, and both run only after inflation. Inflation happens on the first access to
 * parentView or any child view, for example from show(). The inflate listener then sets the
 * background, binds the content, wires the click and applies the current window mode. lastScale
 * remembers the last applied scale so repeated calls with the same value do nothing. Later
 * window-mode changes re-apply the layout only once it is inflated, while mode-4 scale changes and
 * size changes in top-bottom cell mode go through applyScale.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.dpToPixels
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.fendarel.RouterProviders
import com.ralrevel.play.R
import com.ralrevel.play.util.SMBPlayUtil
import com.ralrevel.play.util.isTopBottom

abstract class PlayerCommonCustomView(context: Context, playWindowMode: PlayWindowMode) : SimpleCustomBaseView(context) {
    private var inflatedView: View? = null

    private val viewStub: ViewStub by lazy {
        ViewStub(context, R.layout.layout_player_common).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Reading this, or any of the child views below, inflates the stub on first use.
     */
    val parentView: FrameLayout by lazy {
        val view = inflatedView ?: viewStub.inflate()
        view as FrameLayout
    }

    /**
     * A value of 0f means no scale has been applied, so the next applyScale call always runs.
     */
    var lastScale: Float = 0f
    var playWindowMode: PlayWindowMode = playWindowMode

    val ivCommon: ImageView by lazy { parentView.findViewById(R.id.iv_common) }
    val tvCommon: TextView by lazy { parentView.findViewById(R.id.tv_common) }
    val ivBackground: ImageView by lazy { parentView.findViewById(R.id.iv_bg) }

    init {
        addView(viewStub)
        viewStub.setOnInflateListener { stub: ViewStub, view: View -> onViewStubInflated(stub, view) }
    }

    private fun onViewStubInflated(stub: ViewStub, view: View) {
        // This must be set before any child view is touched. The listener can run inside
        // parentView's own lazy initializer, and the child lookups re-enter parentView, which then
        // uses inflatedView instead of inflating the stub a second time.
        inflatedView = view
        ivBackground.setImageResource(SMBPlayUtil.getAbnormalStatusImage())
        bindCommonViews(ivCommon, tvCommon)
        ivCommon.setOnClickListener(this::onIvCommonClicked)
        applyWindowMode(playWindowMode)

    }

    abstract fun bindCommonViews(ivCommon: ImageView, tvCommon: TextView)


    private fun onIvCommonClicked(view: View) {
        bindIconClick(ivCommon)
    }

    abstract fun bindIconClick(view: ImageView)


    /**
     * 应用新的窗口模式
     */
    private fun applyWindowMode(playWindowMode: PlayWindowMode) {
        // Mode 2 with two columns, or mode 3 with more than one column, gets a fixed compact look:
        // a 28dp icon, 12sp text and a 4dp gap. Other modes except 4 get scale 1, and mode 4 is
        // left to onScaleChange.
        if ((playWindowMode.mode == 2 && playWindowMode.spanCount == 2)
            || ((playWindowMode.mode == 3 && playWindowMode.spanCount != 1))
        ) {
            //重置宽高比为1
            lastScale = 0f
            // Because lastScale was zeroed above, a later applyScale(1f) is not skipped by its
            // equality check.
            ivCommon.layoutParams?.apply {
                width = 28.dpToPixels()
                height = 28.dpToPixels()
            }
            tvCommon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tvCommon.layoutParams.apply {
                (this as? LinearLayout.LayoutParams)?.apply {
                    topMargin = 4.dpToPixels()
                }
            }
            // The text is hidden whenever the play provider reports the overseas style.
            tvCommon.visibility = if (RouterProviders.getPlay().isOverSeaStyle()) View.GONE else View.VISIBLE
        } else if (playWindowMode.mode != 4) {
            applyScale(1f)
        }
    }

    override fun onFullWindowSizeChange(winIndex: Int, zoom: Boolean) {
        super.onFullWindowSizeChange(winIndex, zoom)
        // When zoomed, the large backout drawable replaces the abnormal-status image.
        ivBackground.setImageResource(if (zoom) R.drawable.dh_preview_backout_large else SMBPlayUtil.getAbnormalStatusImage())
    }

    override fun onPlayWindowModeChange(selectedMode: PlayWindowMode?, exclude: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(selectedMode, exclude)
        selectedMode?.apply {
            playWindowMode = this
            // Before inflation only the stored mode changes, and the inflate listener applies it
            // later.
            if (null != inflatedView) {
                applyWindowMode(selectedMode)
            }
        }
    }

    /**
     * 窗口缩放变化
     */
    override fun onScaleChange(f: Float, winIndex: Int, isCurActionWin: Boolean, forceChange: Boolean) {
        super.onScaleChange(f, winIndex, isCurActionWin, forceChange)
        // Only mode 4 reacts; forceChange resizes even before inflation, which inflates the layout
        // through the child lookups.
        if (playWindowMode.mode == 4 && (null != inflatedView || forceChange)) {
            applyScale(f)
        }
    }

    /**
     * 设置缩放比例
     */
    private fun applyScale(f: Float) {
        // Skipping an equal scale avoids an extra requestLayout.
        if (lastScale == f) return
        lastScale = f
        ivCommon.layoutParams?.apply {
            // The icon is 48dp scaled. For example, f = 0.9 at density 2 gives 96 × 0.9 = 86.4, so
            // 86px; at that scale the text is also hidden, because 0.9 is not above 0.9.
            width = (f * 48.dpToPixels()).toInt()
            height = (f * 48.dpToPixels()).toInt()
        }
        tvCommon.visibility = if (f <= 0.9f) View.GONE else View.VISIBLE
        tvCommon.layoutParams?.apply {
            (this as? LinearLayout.LayoutParams)?.apply {
                topMargin = (f * 8.dpToPixels()).toInt()
            }
        }
        requestLayout()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // The first layout, where the old size is zero, and invisible views are ignored.
        if (oldWidth > 0 && oldHeight > 0 && isVisible()) {
            val cellWindowMode = playerWindowInfo?.cellWindowMode
            if (cellWindowMode != null && cellWindowMode.isTopBottom()) {
                val l = context.resources.displayMetrics.widthPixels.toFloat()
                // The width is compared with the screen width. On a 1080px screen, a width of 1000
                // gives about 0.93 and scale 1.0, while 540 gives 0.5 and scale 0.9.
                if (width.toFloat() / l > 0.9f) {
                    applyScale(1.0f)
                } else {
                    applyScale(0.9f)
                }
            }
        }

    }

    override fun show() {
        super.show()
        // On the first show, this access to parentView inflates the layout.
        parentView.visibility = View.VISIBLE
    }
}

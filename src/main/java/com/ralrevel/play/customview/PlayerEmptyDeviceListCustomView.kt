/*
 * Shows a full-size empty-list placeholder in the play window, with a text color that depends on
 * the current PlayWindowMode. The layout is a ViewStub that is inflated when show() first runs,
 * and its inflate listener applies the color for the stored mode. A mode change stores the new
 * mode and recolors right away only if the layout already exists; otherwise the stored value is
 * applied at inflation.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import res.ColorRes2
import res.IdRes2
import res.LayoutIds

class PlayerEmptyDeviceListCustomView(context: Context, var playWindowMode: PlayWindowMode) :
    SimpleCustomBaseView(context) {

    private val viewStub: ViewStub by lazy {
        ViewStub(context, LayoutIds.playerEmptyList).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }
    private var inflatedView: View? = null
    private val parentView: ConstraintLayout by lazy {
        (inflatedView ?: viewStub.inflate()) as ConstraintLayout
    }
    private val tvEmpty: TextView by lazy { parentView.findViewById<TextView>(IdRes2.tvEmpty) }
    init {
        addView(viewStub)
        viewStub.setOnInflateListener(ViewStub.OnInflateListener { _, inflated ->
            inflatedView = inflated
            updateEmptyTextColor(this.playWindowMode)
        })
    }

    /**
     * A mode value of 2 selects emptyTextColorMode2, and every other value uses
     * emptyTextColorDefault. Reading tvEmpty inflates the stub if it has not been inflated yet.
     */
    private fun updateEmptyTextColor(mode: PlayWindowMode) {
        if (mode.mode == 2) {
            this.tvEmpty.setTextColor(ContextCompat.getColor(context, ColorRes2.emptyTextColorMode2))
        } else {
            this.tvEmpty.setTextColor(ContextCompat.getColor(context, ColorRes2.emptyTextColorDefault))
        }
    }


    override fun getKey(): String {
        return "player_empty_list"
    }

    /**
     * A null mode is ignored, leaving both the stored mode and the text color unchanged.
     */
    override fun onPlayWindowModeChange(playWindowMode: PlayWindowMode?, playerWindowView: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(this.playWindowMode, playerWindowView)
        playWindowMode?.let { mode ->
            this.playWindowMode = mode
            inflatedView?.let {
                updateEmptyTextColor(mode)
            }
        }
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_PLAY_WINDOW
    }

    override fun show() {
        super.show()
        parentView.visibility = View.VISIBLE
    }
}

/*
 * Shows a dialog fragment as a full-width window anchored to one screen edge, with an enter and
 * exit animation chosen for that edge. The edge comes from a string argument read in onCreate. The
 * animation is applied in onCreateDialog, and the gravity, size, dim and animation are applied
 * again in onStart before the dialog is shown. For every edge except TOP, the window's y offset is
 * kept equal to the navigation bar height on each insets pass, so the sheet sits above that bar.
 * Subclasses can change the height and dim amount.
 */
package com.ralrevel.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.ralrevel.common.StyleIds
import com.galtedex.core.utils.ScreenUtils2

abstract class SlideSheetDialogFragment : BaseDialogFragment() {
    enum class SlideSheetEdge { START, END, TOP, BOTTOM }

    /**
     * END is only the initial value; onCreate replaces it with the argument, which defaults to
     * BOTTOM.
     */
    private var edge: SlideSheetEdge = SlideSheetEdge.END

    @StyleRes
    private fun getEdgeStyle(edge: SlideSheetEdge): Int = when (edge) {
        SlideSheetEdge.START -> StyleIds.slideSheetStartAnimation
        SlideSheetEdge.END -> StyleIds.slideSheetEndAnimation
        SlideSheetEdge.TOP -> StyleIds.slideSheetTopAnimation
        SlideSheetEdge.BOTTOM -> StyleIds.slideSheetBottomAnimation
    }

    protected open fun getWindowHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    protected open fun getDimAmount(): Float = 0.5f

    /**
     * Tries insets in this order: the passed insets, the anchor's root insets, then the decor
     * view's root insets. It then tries the hosting Activity's insets, and finally the screen
     * utility value clamped to at least 0. A zero bottom inset falls through to the next source.
     */
    private fun getNavigationBarHeight(anchor: View, insets: WindowInsetsCompat?): Int {
        val decorView = dialog?.window?.decorView
        val resolvedInsets = insets
            ?: ViewCompat.getRootWindowInsets(anchor)
            ?: decorView?.let { ViewCompat.getRootWindowInsets(it) }
        val bottom = resolvedInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        if (bottom > 0) return bottom
        var context: Context? = anchor.context
        // Unwraps ContextWrapper layers until it reaches an Activity, and only checks the first
        // Activity it finds.
        while (context is ContextWrapper) {
            if (context is Activity) {
                val activityInsets = ViewCompat.getRootWindowInsets(context.window.decorView)
                if (activityInsets != null) {
                    val activityBottom =
                        activityInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    if (activityBottom > 0) return activityBottom
                }
                break
            }
            context = context.baseContext
        }
        return ScreenUtils2.getNavigationBarHeight(anchor.context).coerceAtLeast(0)
    }

    /**
     * TOP sheets are pinned at y = 0, and other edges are lifted by the navigation bar height. For
     * example, a 48 px bar gives y = 48 with BOTTOM gravity. The attributes are written back only
     * when y actually changes.
     */
    private fun updateWindowOffset(
        window: Window,
        edge: SlideSheetEdge,
        insets: WindowInsetsCompat?,
    ) {
        val params = window.attributes
        if (edge == SlideSheetEdge.TOP) {
            if (params.y != 0) {
                params.y = 0
                window.attributes = params
            }
            return
        }
        // Before the fragment view exists, the decor view serves as the anchor for context and
        // insets lookup.
        val anchor = view ?: window.decorView
        val navHeight = getNavigationBarHeight(anchor, insets)
        if (params.y != navHeight) {
            params.y = navHeight
            window.attributes = params
        }
    }

    private fun applyWindowAnimation(window: Window) {
        val animation = getEdgeStyle(edge)
        window.setWindowAnimations(animation)
        // The animation is set both through setWindowAnimations and on the attributes copy, so
        // later attribute writes carry the same value.
        window.attributes = window.attributes.apply { windowAnimations = animation }
    }

    private fun applyWindowLayout() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val gravity = when (edge) {
            // START and END sheets also use BOTTOM gravity, so the y offset lifts them above the
            // navigation bar too.
            SlideSheetEdge.END -> Gravity.END or Gravity.BOTTOM
            SlideSheetEdge.START -> Gravity.START or Gravity.BOTTOM
            SlideSheetEdge.TOP -> Gravity.TOP
            SlideSheetEdge.BOTTOM -> Gravity.BOTTOM
        }
        window.setGravity(gravity)
        val params = window.attributes
        val height = getWindowHeight()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = height
        params.dimAmount = getDimAmount()
        window.attributes = params
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        applyWindowAnimation(window)
        window.decorView.run {
            if (edge != SlideSheetEdge.TOP) {
                // Recomputes the offset on every insets dispatch, for example on rotation or when
                // the navigation bar changes. It returns the insets unconsumed.
                ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                    updateWindowOffset(window, edge, insets)
                    insets
                }
                ViewCompat.requestApplyInsets(this)
            } else {
                // Clears any listener left from an earlier layout pass so that TOP stays at y = 0.
                ViewCompat.setOnApplyWindowInsetsListener(this, null)
                val layoutParams = window.attributes
                if (layoutParams.y != 0) {
                    layoutParams.y = 0
                    window.attributes = layoutParams
                }
            }
        }

        // Applies the offset at once from the current root insets. These may be null before
        // attachment, and then the fallbacks in getNavigationBarHeight are used.
        refreshWindowOffset()
    }

    /**
     * Public so that callers can recompute the offset after changing the layout; it does nothing
     * without a dialog or window.
     */
    fun refreshWindowOffset() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        updateWindowOffset(window, edge, ViewCompat.getRootWindowInsets(window.decorView))
    }

    private fun readEdgeArgument(): SlideSheetEdge {
        // The match is exact: "TOP" gives TOP, while "top", an unknown name or a missing argument
        // gives BOTTOM.
        val raw = arguments?.getString(ARG_EDGE)
        return raw?.let {
            runCatching { SlideSheetEdge.valueOf(it) }.getOrNull()
        } ?: SlideSheetEdge.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        edge = readEdgeArgument()
        setStyle(STYLE_NORMAL, StyleIds.slideSheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { applyWindowAnimation(it) }
        return dialog
    }

    override fun onStart() {
        // Runs before super.onStart so the window is configured before the dialog is shown.
        applyWindowLayout()
        super.onStart()
    }

    companion object {
        private const val ARG_EDGE = "smb_arg_slide_sheet_edge"
    }
}

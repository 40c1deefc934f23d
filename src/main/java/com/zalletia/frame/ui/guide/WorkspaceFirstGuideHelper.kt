/*
 * Shows a one-time workspace guide as a full-screen overlay on the activity root and records in
 * private shared preferences that it has been shown. showIfNeeded inflates and attaches the
 * overlay and writes the flag straight away. It then posts positionGuide, which sizes the dim view
 * once the anchor has been laid out. Taps on the overlay's parts, or a call to dismissIfShowing,
 * detach it and run the caller's onDismiss. showIfNeeded never reads the flag; only an overlay
 * already in the root stops a second one.
 */
package com.zalletia.frame.ui.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.frame.R
import com.zalletia.frame.ui.sub.FrameSubWorkActivity

/**
 * First-visit workspace guide, shown as a full-screen overlay on the activity root.
 */
object WorkspaceFirstGuideHelper {

    private const val PREFS_NAME = "ecloud_frame_workspace_guide"
    private const val KEY_SHOWN = "workspace_first_guide_shown_v1"

    /**
     * Stays false until a showIfNeeded call gets past its two root checks.
     */
    fun hasShown(context: Context): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOWN, false)

    private fun markShown(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_SHOWN, true)
            .apply()
    }

    /** Adds overlay to activity root. Returns the overlay view, or null if the root is invalid or the overlay is already there. */
    fun showIfNeeded(
        activity: FrameSubWorkActivity,
        anchorTop: View,
        onDismiss: () -> Unit,
    ): View? {
        // Both early returns come before markShown, so the flag stays unset when nothing is added.
        val root = activity.binding.root as? ViewGroup ?: return null
        // Finds an overlay added by an earlier call, so overlays never stack.
        if (root.findViewById<View>(R.id.workspace_guide_overlay_root) != null) return null

        // The root is passed only to build layout params; attachToRoot is false, and the view is
        // added at the end with MATCH_PARENT params.
        val overlay = LayoutInflater.from(activity)
            .inflate(R.layout.overlay_workspace_first_guide, root, false)

        val dim = overlay.findViewById<View>(R.id.workspace_guide_dim)
        val column = overlay.findViewById<LinearLayout>(R.id.workspace_guide_column)
        val bubbleWrap = overlay.findViewById<LinearLayout>(R.id.workspace_guide_bubble_wrap)
        val messageView = overlay.findViewById<TextView>(R.id.workspace_guide_message)
        val connectorLine = overlay.findViewById<View>(R.id.workspace_guide_connector_line)
        val boundaryDot = overlay.findViewById<View>(R.id.workspace_guide_boundary_dot)
        // Posted so the anchor has real coordinates; it runs after this method returns, when the
        // overlay is already attached.
        anchorTop.post { positionGuide(activity, anchorTop, root, dim) }

        // Written before any tap, so the guide counts as shown even if the user never dismisses
        // it.
        markShown(activity)

        val onAreaTap: () -> Unit = {
            root.removeView(overlay)
            onDismiss()
        }
        // These five views share one handler; the column view gets no listener here.
        dim.setOnClickListener { onAreaTap() }
        bubbleWrap.setOnClickListener { onAreaTap() }
        messageView.setOnClickListener { onAreaTap() }
        connectorLine.setOnClickListener { onAreaTap() }
        boundaryDot.setOnClickListener { onAreaTap() }
        root.addView(overlay, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        ))
        return overlay
    }

    /**
     * A null overlay returns without calling onDismiss; otherwise onDismiss runs even if the
     * overlay was already detached.
     */
    fun dismissIfShowing(overlay: View?, onDismiss: () -> Unit) {
        if (overlay == null) return
        (overlay.parent as? ViewGroup)?.removeView(overlay)
        onDismiss()
    }

    /**
     * Sizes the dim view to cover the area from the root's top down to the anchor's top.
     */
    private fun positionGuide(
        activity: FrameSubWorkActivity,
        anchorTop: View,
        root: ViewGroup,
        dim: View,
    ) {
        if (activity.isFinishing) return
        // A direct child's top is already in root coordinates; otherwise the window positions are
        // subtracted, e.g. root at y 100 and anchor at y 340 give 240.
        val anchorTopY = if (anchorTop.parent === root) {
            anchorTop.top
        } else {
            val rootPos = IntArray(2)
            root.getLocationInWindow(rootPos)
            val anchorPos = IntArray(2)
            anchorTop.getLocationInWindow(anchorPos)
            anchorPos[1] - rootPos[1]
        }
        // Clamped to the root: an anchor above it gives 0, and 2000 against a root 1800 high gives
        // 1800.
        val h = anchorTopY.coerceIn(0, root.height)
        val layoutParams = dim.layoutParams
        layoutParams.height = h
        dim.layoutParams = layoutParams
    }
}

/*
 * Provides an overlay that shows a seek preview image inside a player window and hides it when
 * that window starts a new play, starts playing, fails or loses its network. The view only reacts
 * to events for its own window and sub-window, as matched by checkWinIndexHit. The preview
 * ImageView is built lazily from a ViewStub that this view adds to itself.
 */
package com.ralrevel.play.customview

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import res.LayoutIds

class SeekPreviewCustomView protected constructor() : SimpleCustomBaseView(null) {
    var playerAbility: PlayerAbility? = null
        private set

    // Stub for the preview image, inflated on first use
    private val viewStub by lazy {
        ViewStub(context, LayoutIds.seekPreviewImage).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this@SeekPreviewCustomView.addView(this)
        }
    }

    /**
     * Reading this property first creates and attaches the stub, then inflates it; the lazy
     * delegate runs inflate only once.
     */
    private val imageView by lazy {
        viewStub.inflate() as ImageView
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    override fun getKey(): String {
        return "custom_view_seek_preview"
    }


    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        if (checkWinIndexHit(winIndex, subIndex)) {
            hide()
        }
    }

    /**
     * The hide is posted to the view's message queue instead of running inside the callback, and
     * only when the overlay is currently shown.
     */
    override fun onPlayBegan(winIndex: Int, subIndex: Int, info: PlayerWindowInfo?) {
        super.onPlayBegan(winIndex, subIndex, info)
        if (checkWinIndexHit(winIndex, subIndex) && isVisible()) {
            post {
                hide()
            }
        }
    }

    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, type: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, type)
        if (checkWinIndexHit(winIndex, subIndex) && isVisible()) {
            // Other status types leave the preview on screen.
            if (
                type === PlayStatusType.ePlayFailed
                || type === PlayStatusType.eNetworkAbort
            ) {
                post {
                    hide()
                }
            }
        }
    }

    override fun show() {
        super.show()
        // Raises the overlay above sibling views so the preview covers the video surface.
        bringToFront()
        imageView.visibility = View.VISIBLE
    }

    override fun hide() {
        super.hide()
        // Reading imageView here inflates the stub if show has not run yet, so even the first hide
        // from onRequestPlay creates the image view.
        imageView.setImageDrawable(null)
    }

    companion object
}

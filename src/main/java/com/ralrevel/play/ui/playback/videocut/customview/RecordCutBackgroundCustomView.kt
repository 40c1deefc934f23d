/*
 * Overlay for the surface window that shows a still image in place of video for a window bound
 * without auto-play. The image path comes from the player ability's sub-window tag. If that tag is
 * empty, it falls back to a screenshot path that the play router builds from the device and
 * channel. The image is loaded with Glide using the abnormal-status image as placeholder. The
 * overlay is hidden on a play request and shown again on stop. One custom message brings it back
 * to the front.
 */
package com.ralrevel.play.ui.playback.videocut.customview

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.dhsdk.play.common.CustomMessage
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendarel.RouterProviders
import com.ralrevel.play.customview.PlayerAbility
import com.ralrevel.play.util.SMBPlayUtil
import pr.LayoutIds

class RecordCutBackgroundCustomView(context: Context, val playerAbility: PlayerAbility) : SimpleCustomBaseView(context) {

    private val viewStub: ViewStub

    private var inflatedView: View? = null
    private val ivBackground: ImageView by lazy { (inflatedView ?: viewStub.inflate()) as ImageView }

    init {
        viewStub = ViewStub(context, LayoutIds.O).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        addView(viewStub)
        viewStub.setOnInflateListener { _, inflated ->
            inflatedView = inflated
        }
    }

    override fun getKey(): String? {
        return "custom_view_record_cut_background"
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    override fun onCellWindowBound(window: CellWindow?, playerWindowInfo: PlayerWindowInfo?) {
        super.onCellWindowBound(window, playerWindowInfo)
        playerWindowInfo?.let {
            if (!it.isAutoPlay) {
                // The second argument picks the tag slot: 1 for a child view, 0 otherwise.
                var filePath: String? = playerAbility.getSubWindowTag(it.winIndex, if (isChild) 1 else 0)
                if (filePath.isNullOrEmpty()) {
                    playerAbility.getPlayEntity(it.winIndex)?.let { playEntity ->
                        val channelEntity = if (playEntity.deviceEntity.isDoubleCamera && isChild) {
                            playEntity.anotherChannel ?: playEntity.currentChannel
                        } else {
                            playEntity.currentChannel
                        }
                        filePath = RouterProviders.getPlay().getCustomScreenShotFilePath(
                            playEntity.deviceEntity,
                            channelEntity
                        )
                    }
                }
                if (!filePath.isNullOrEmpty()) {
                    // Memory and disk caching are both off, so each bind reads the file at this
                    // path again instead of reusing an earlier bitmap.
                    Glide.with(context).load(filePath).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(SMBPlayUtil.getAbnormalStatusImage())
                        .into(ivBackground)
                } else {
                    // With no path, the abnormal-status image is set as this view's own
                    // background, not loaded into ivBackground.
                    setBackgroundResource(SMBPlayUtil.getAbnormalStatusImage())
                }
                // show() reads ivBackground, which inflates the stub on first use.
                show()
            }
        }
    }

    override fun onCustomMessage(windowX: Int, windowY: Int, customMessage: CustomMessage?) {
        super.onCustomMessage(windowX, windowY, customMessage)
        // Only the window X index is checked for custom messages.
        if (checkWinIndexHit(windowX)) {
            customMessage?.let {
                when (it.type) {
                    // Only this one type and code pair is handled. It shows the overlay and raises
                    // it above its siblings in the parent, and any other message is ignored.
                    1010 -> {
                        when (it.code) {
                            "1010001" -> {
                                show()
                                bringToFront()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPlay(windowX: Int, windowY: Int) {
        super.onRequestPlay(windowX, windowY)
        if (checkWinIndexHit(windowX, windowY)) {
            hide()
        }
    }

    override fun onRequestStop(windowX: Int, windowY: Int, b: Boolean) {
        super.onRequestStop(windowX, windowY, b)
        if (checkWinIndexHit(windowX, windowY)) {
            show()
        }
    }

    /**
     * Reading ivBackground here inflates the stub if it has not been inflated yet.
     */
    override fun show() {
        super.show()
        ivBackground.visibility = View.VISIBLE
    }
}

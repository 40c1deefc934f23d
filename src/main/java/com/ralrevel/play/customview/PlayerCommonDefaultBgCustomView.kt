/*
 * Shows a full-size placeholder background over a player window when the bound device cannot play,
 * and hides it otherwise. The layout sits in a ViewStub that show() inflates the first time it
 * runs, and the inflate listener keeps the root and sets this view's background to the
 * abnormal-status image. Binding a window and changing play info both lead to updateBgStatus,
 * which decides from the PlayerWindowInfo flags and playerAbility. A matching custom message can
 * force the background on or off directly, and unbinding always hides it.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.common.CustomMessage
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.ralrevel.play.util.SMBPlayUtil
import logger2.NorveBexLogger
import res.LayoutIds

class PlayerCommonDefaultBgCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val playerAbility: PlayerAbility
) :
    SimpleCustomBaseView(context) {

    /**
     * Both axes use MATCH_PARENT, so the inflated placeholder covers the whole window.
     */
    private val viewStub: ViewStub by lazy {
        ViewStub(context, LayoutIds.playerCommonDefaultBg).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }
    private var inflatedView: View? = null

    /**
     * The first access inflates the stub. Only show() reads this, so the layout is not built until
     * the background first has to appear.
     */
    private val parentView: ConstraintLayout by lazy {
        (inflatedView ?: viewStub.inflate()) as ConstraintLayout
    }


    init {
        addView(viewStub)
        viewStub.setOnInflateListener(ViewStub.OnInflateListener { _, inflated ->
            inflatedView = inflated
            setBackgroundResource(SMBPlayUtil.getAbnormalStatusImage())
        })
    }

    /**
     * Hides when any of these holds: the device is offline with data not expired, playerAbility
     * allows play, the camera is a CloudPBCamera, or data is not expired and the device is not
     * sleeping. Otherwise it shows. Example: an online, sleeping, non-expired, non-cloud device
     * with play not allowed fails all four tests and shows the background; the same device awake
     * passes the last test and hides. A null playerWindowInfo hides.
     */
    private fun updateBgStatus() {
        val isSleeping = playerWindowInfo?.isSleeping
        val expired = playerWindowInfo?.isFourGDataExpired
        NorveBexLogger.debug(
            "SMBPlay",
            "PlayerCommonDefaultBgCustomView updateCommonDefaultBgStatus isSleeping= $isSleeping expired=$expired"
        )
        playerWindowInfo?.let {
            if ((it.isOfflineDevice && !it.isFourGDataExpired) || playerAbility.isPlayAllowed || it.camera is CloudPBCamera || (!it.isFourGDataExpired && !it.isSleeping)) {
                hide()
            } else {
                show()
            }
        } ?: hide()
    }

    override fun show() {
        super.show()
        parentView.visibility = View.VISIBLE
    }

    override fun onCellWindowBound(window: CellWindow?, playerWindowInfo: PlayerWindowInfo?) {
        super.onCellWindowBound(window, playerWindowInfo)
        playerWindowInfo?.let {
            if (checkWinIndexHit(it.winIndex)) {
                updateBgStatus()
            }
        }

    }

    override fun onCustomMessage(winIndex: Int, cellIndex: Int, message: CustomMessage?) {
        super.onCustomMessage(winIndex, cellIndex, message)
        message?.let {
            // Only messages with type 1010 and code "1010002" are handled. Data equal to true
            // shows the background, and false, null or any other value hides it.
            if (it.type != 1010) return@let
            if (it.code != "1010002") return@let
            if (checkWinIndexHit(winIndex)) {
                if (it.data == true) {
                    show()
                } else
                    hide()
            }
        }
    }

    override fun onPlayInfoBeanChange(playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
        playerWindowInfo?.let {
            if (checkWinIndexHit(it.winIndex)) {
                updateBgStatus()
            }
        }

    }

    override fun onCellWindowUnbound(window: CellWindow?) {
        super.onCellWindowUnbound(window)
        hide()
    }

    override fun getKey(): String {
        return "player_common_default_bg"
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }
}

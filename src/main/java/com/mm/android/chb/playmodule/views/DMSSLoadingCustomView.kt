/*
 * Loading overlay for a play window that hides itself when a custom message for its window carries
 * a code listed in ErrorCodes.DEVICE_ERROR_CODES. Every time it is shown, it posts
 * PREVIEW_LOADING_ACTION through PlayHelper.
 */
package com.mm.android.chb.playmodule.views

import android.annotation.SuppressLint
import android.content.Context
import com.android.dhsdk.play.common.CustomMessage
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.mm.android.chb.playmodule.helper.ErrorCodes
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.ralrevel.play.customview.PlayerAbility
import com.ralrevel.play.customview.PlayerLoadingCustomView
import app.event3.ActionEvent
import logger.TraceLogger

@SuppressLint("ViewConstructor")
class DMSSLoadingCustomView(
    context: Context,
    playWindowMode: PlayWindowMode,
    playerAbility: PlayerAbility
) : PlayerLoadingCustomView(context, playWindowMode, playerAbility, true, true) {

    // Returns -1 for a null, empty or non-numeric string
    private fun String?.parseIntSafe() = try {
        this?.toInt() ?: -1
    } catch (e: NumberFormatException) {
        -1
    }

    /**
     * The base handling runs first. Only messages whose window index hits this view are checked,
     * and their code is parsed, with unparseable codes becoming -1 before the list lookup.
     */
    override fun onCustomMessage(winIndex: Int, subIndex: Int, message: CustomMessage?) {
        super.onCustomMessage(winIndex, subIndex, message)
        if (checkWinIndexHit(winIndex)) {
            if (ErrorCodes.DEVICE_ERROR_CODES.contains(message?.code.parseIntSafe())) {
                TraceLogger.debug(
                    "SMBPlay",
                    "winIndex=$winIndex subIndex=$subIndex DMSSLoadingCustomView hide onCustomMessage=$message"
                )
                hide()
            }
        }
    }

    /**
     * The event is posted after the base show, on every call rather than only the first.
     */
    override fun show() {
        super.show()
        PlayHelper.postEvent(ActionEvent.PREVIEW_LOADING_ACTION)
    }
}

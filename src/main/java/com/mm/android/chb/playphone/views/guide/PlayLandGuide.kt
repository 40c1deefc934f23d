/*
 * Shows up to three one-time landscape guide bubbles over the record view, the record timeline and
 * the timeline hide control. Each show method returns early if its anchor is null or its MMKV flag
 * is already true. Otherwise it sets step, builds an AttachPopupView of PlayGuidePop type 3, 4 or
 * 5 and calls I(). A click on w, or the onAttached callback, runs dispatchStep. The finisher for
 * that step calls m() and stores the flag that makes its show method skip from then on. Callers
 * decide when each of the three shows runs.
 */
package com.mm.android.chb.playphone.views.guide

import android.content.Context
import android.view.View
import app.ui.popup.PopupListener
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.galtedex.core.utils.storage.MmkvCacheHelper
import insets.PopupHelper.PopupBuilder

internal class PlayLandGuide(
    private val context: Context,
    private val record: View?,
    private val recordLine: View?,
    private val recordLineHide: View?
) : PopupListener {
    /**
     * The timeline and hide guides chain onto this one builder; showRecordGuide builds its own.
     * showRecordGuide sets no offsetX, unlike the other two.
     */
    private val builder = PopupBuilder(context).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
    /**
     * Holds whichever guide popup was built last; each show method replaces it, and the finishers
     * and dismissIfShowing act on it.
     */
    private lateinit var popupView: AttachPopupView
    /**
     * 0 is record, 1 timeline, 2 hide; each show method sets it before building the popup so
     * dispatchStep finishes the matching guide.
     */
    private var step = 0
    fun showRecordGuide() {
        record ?: let {
            return
        }
        if (MmkvCacheHelper.get("guide_play_land_record", false)) return
        step = 0
        // Uses a fresh builder rather than the shared one and lifts the bubble by the record
        // view's height: a 120 px tall view gives offsetY -120.
        popupView = PopupBuilder(context).isDestroyOnDismiss(true).dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .atView(record)
            .offsetY(-record.height)
            .setPopupCallback(this)
            .asCustom(PlayGuidePop(context, 3)) as AttachPopupView
        popupView.I()
        // If w is null no click listener is set, and only the onAttached callback dispatches the
        // step.
        popupView.w
            ?.setOnClickListener {
                dispatchStep()
            }
    }

    private fun dismissPopup() {
        popupView.m()
    }

    /**
     * Any step other than 0, 1 or 2 only calls m() and writes no flag.
     */
    private fun dispatchStep() {
        when (step) {
            0 -> finishRecordGuide()
            1 -> finishTimelineGuide()
            2 -> finishRecordHideGuide()
            else -> dismissPopup()
        }
    }

    private fun finishRecordGuide() {
        popupView.m()
        MmkvCacheHelper.put("guide_play_land_record", true)
    }

    private fun finishRecordHideGuide() {
        popupView.m()
        MmkvCacheHelper.put("guide_play_land_record_hide", true)
    }

    private fun finishTimelineGuide() {
        popupView.m()
        MmkvCacheHelper.put("guide_play_land_record_timeline", true)
    }

    fun showTimelineGuide() {
        recordLine ?: return
        if (MmkvCacheHelper.get("guide_play_land_record_timeline", false)) return
        step = 1
        popupView = builder
            .dismissOnBackPressed(false)
            .atView(recordLine)
            .offsetX((recordLine.width * 2) / 3)
            .offsetY(-recordLine.height)
            .setPopupCallback(this)
            .asCustom(PlayGuidePop(context, 4)) as AttachPopupView
        popupView.I()
        popupView.w
            ?.setOnClickListener {
                dispatchStep()
            }
    }

    fun showRecordHideGuide() {
        recordLineHide ?: return
        if (MmkvCacheHelper.get("guide_play_land_record_hide", false)) return
        step = 2
        popupView = builder
            .dismissOnBackPressed(false)
            .atView(recordLineHide)
            .offsetX(recordLineHide.width / 5)
            .offsetY(-recordLineHide.height)
            .setPopupCallback(this)
            .asCustom(PlayGuidePop(context, 5)) as AttachPopupView
        popupView.I()
        popupView.w
            ?.setOnClickListener {
                dispatchStep()
            }
    }

    override fun onScrolled(
        popupView: BasePopupView?,
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Boolean
    ) {
    }

    override fun onPageChanged(popupView: BasePopupView?, position: Int) {
    }

    override fun onCreated(popupView: BasePopupView?) {
    }

    override fun onAttached(popupView: BasePopupView?) {
        // Runs the same step dispatch as a click on w, so the current step's finisher also fires
        // from this callback.
        dispatchStep()
    }

    fun dismissIfShowing() {
        // popupView is lateinit, so reading it before any show method has built a popup would
        // throw; the check skips m() in that case.
        if (this@PlayLandGuide::popupView.isInitialized) {
            popupView.m()
        }
    }

    override fun onShow(popupView: BasePopupView?) {
    }

    override fun onDismiss(popupView: BasePopupView?) {
    }

    override fun onBackPressed(popupView: BasePopupView?): Boolean {
        return false
    }

    override fun onCreate2(popupView: BasePopupView?) {
    }

    override fun onHide(popupView: BasePopupView?) {
    }
}

/*
 * Walks the user through up to four one-time portrait guides in the order window, tab, more and
 * drag, each gated by its own MMKV flag. showNextGuide starts at the first guide whose flag is
 * false and sets step to match. Each show method builds a new PopupBuilder and an AttachPopupView
 * of PlayGuidePop type 0, 1, 2 or 6, then calls I(). A click on w or the onAttached callback runs
 * dispatchStep. The finisher it picks stores the flag, calls m() and shows the next guide when
 * hasExpand or the drag anchor allows; otherwise it sets step to 4.
 */
package com.mm.android.chb.playphone.views.guide

import android.content.Context
import android.view.View
import app.ui.popup.PopupListener
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.galtedex.core.utils.storage.MmkvCacheHelper
import app.util.extensions.getDimenPx
import app.ids.DimenResIds
import insets.PopupHelper.PopupBuilder

internal class PlayPortraitGuide(
    private val context: Context,
    private val window: View?,
    private val tab: View,
    private val more: View,
    private val drag: View?,
    private val hasExpand: Boolean
) : PopupListener {
    // Current guide step; 4 means the sequence is finished
    private var step = 0
    /**
     * Rebuilt by every show method, never reused across guides.
     */
    private lateinit var builder: PopupBuilder
    /**
     * The popup of the latest guide; the finishers and dismissPopup call m() on this one.
     */
    private lateinit var attachPopupView: AttachPopupView
    fun showNextGuide() {
        // Checks flags in guide order; if all four are true nothing is shown and step keeps its
        // value.
        if (!MmkvCacheHelper.get("guide_play_portrait_window", false)) {
            showWindowGuide()
        } else if (!MmkvCacheHelper.get("guide_play_portrait_tab", false)) {
            step = 1
            showTabGuide()
        } else if (!MmkvCacheHelper.get("guide_play_portrait_more", false)) {
            step = 2
            showMoreGuide()
        } else if (!MmkvCacheHelper.get("guide_play_portrait_drag", false)) {
            step = 3
            showDragGuide()
        }
    }

    private fun dismissPopup() {
        attachPopupView.m()
    }

    private fun dispatchStep() {
        // Step 4, set after the last guide or an early stop, only calls m().
        when (step) {
            0 -> finishWindowGuide()
            1 -> finishTabGuide()
            2 -> finishMoreGuide()
            3 -> finishDragGuide()
            else -> dismissPopup()
        }
    }

    private fun showWindowGuide() {
        // Without a window anchor, moves on to the first later guide whose flag is false, setting
        // step to match, in the same order showNextGuide uses.
        window ?: let {
            if (!MmkvCacheHelper.get("guide_play_portrait_tab", false)) {
                step = 1
                showTabGuide()
            } else if (!MmkvCacheHelper.get("guide_play_portrait_more", false)) {
                step = 2
                showMoreGuide()
            } else if (!MmkvCacheHelper.get("guide_play_portrait_drag", false)) {
                step = 3
                showDragGuide()
            }
            return
        }
        builder = PopupBuilder(context).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
        attachPopupView = builder
            .dismissOnBackPressed(false).atView(window).setPopupCallback(this)
            .asCustom(PlayGuidePop(context, 0)) as AttachPopupView
        attachPopupView.I()
        attachPopupView.w?.setOnClickListener {
            dispatchStep()
        }
    }

    private fun finishWindowGuide() {
        attachPopupView.m()
        // showTabGuide returns at once if the tab flag is already true, but step still becomes 1.
        showTabGuide()
        step = 1
        MmkvCacheHelper.put("guide_play_portrait_window", true)
    }

    private fun showTabGuide() {
        if (MmkvCacheHelper.get("guide_play_portrait_tab", false)) return
        builder = PopupBuilder(context).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
        // The tab and drag bubbles are both lifted by four fifths of the more view's height, not
        // their own: a 100 px more view gives offsetY -80.
        attachPopupView = builder
            .dismissOnBackPressed(false).atView(tab)
            .offsetY(-more.height * 4 / 5).centerHorizontal(true)
            .setPopupCallback(this)
            .asCustom(PlayGuidePop(context, 1)) as AttachPopupView
        attachPopupView.I()
        attachPopupView.w?.setOnClickListener  { dispatchStep() }

    }

    private fun finishTabGuide() {
        MmkvCacheHelper.put("guide_play_portrait_tab", true)
        // Without hasExpand, neither the more guide nor the drag guide is shown from here, and the
        // sequence ends at step 4.
        if (hasExpand) {
            step = 2
            attachPopupView.m()
            showMoreGuide()
        } else {
            attachPopupView.m()
            step = 4
        }
    }

    private fun showMoreGuide() {
        // Returns before building anything when hasExpand is false, even if showNextGuide has
        // already set step to 2.
        if (!hasExpand) return
        if (MmkvCacheHelper.get("guide_play_portrait_more", false)) return
        builder = PopupBuilder(context).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
        attachPopupView = builder
            .dismissOnBackPressed(false).atView(more)
            .popupPosition(PopupPosition.Bottom)
            .offsetY(-more.height * 4 / 5)
            .offsetX(DimenResIds.guideMoreOffsetX.getDimenPx(context))
            .centerHorizontal(false)
            .setPopupCallback(this)
            .asCustom(PlayGuidePop(context, 2)) as AttachPopupView
        attachPopupView.I()
        attachPopupView.w?.setOnClickListener {
            dispatchStep()
        }
    }

    private fun finishMoreGuide() {
        MmkvCacheHelper.put("guide_play_portrait_more", true)
        // A null drag anchor ends the sequence here, since showDragGuide would return anyway.
        if (drag != null) {
            attachPopupView.m()
            step = 3
            showDragGuide()
        } else {
            attachPopupView.m()
            step = 4
        }
    }

    private fun showDragGuide() {
        if (drag == null) return
        if (MmkvCacheHelper.get("guide_play_portrait_drag", false)) return
        builder = PopupBuilder(context).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
        // Type 6 falls through to PlayGuidePop's default drag layout, and the bubble takes the
        // more view's width.
        attachPopupView = builder
            .dismissOnBackPressed(false).atView(drag)
            .offsetY(-more.height * 4 / 5)
            .popupWidth(more.width).centerHorizontal(true)
            .setPopupCallback(this)
            .asCustom(PlayGuidePop(context, 6)) as AttachPopupView
        attachPopupView.I()
        attachPopupView.w?.setOnClickListener  { dispatchStep() }
    }

    private fun finishDragGuide() {
        MmkvCacheHelper.put("guide_play_portrait_drag", true)
        attachPopupView.m()
        step = 4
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
        // Runs the current step's finisher, the same as a click on w.
        dispatchStep()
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

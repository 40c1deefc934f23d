/*
 * Runs the portrait player's first-use guide as a chain of up to four popups over the window, tab,
 * more and drag views, each shown only while its MMKV flag is false. startGuide picks the first
 * unfinished step, and its show method builds a new PopupBuilder, attaches a popup and calls I().
 * A click on w or onHide calls advanceGuide, which runs the finish method for step. Each finish
 * method stores its flag, calls m() on the popup and then either shows the next guide or sets step
 * to 4.
 */
package com.mm.android.chb.playphone.views.guide

import insets.PopupHelper.PopupBuilder

import popup.listener.PopupListener

import android.content.Context
import android.view.View

import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.galtedex.core.utils.storage.MmkvCacheHelper

import app.util.extensions.getDimenPx

import res.R

/**
 * window and drag may be null, which removes their steps; tab and more are required, and the size
 * of more also sets the offsets of the tab and drag popups.
 */
class PortraitPlayGuide(
    private val context: Context,
    private val window: View?,
    private val tab: View,
    private val more: View,
    private val drag: View?,
    private val hasExpand: Boolean
) : PopupListener {
    private lateinit var attachPopupView: AttachPopupView
    /**
     * Rebuilt in each show method, so every popup starts from a new builder with
     * destroy-on-dismiss on and outside-touch dismissal off.
     */
    private lateinit var builder: PopupBuilder
    // 0 window, 1 tab, 2 more, 3 drag, 4 finished
    private var step = 0
    // The popup that advanceGuide last moved on from, so its later hide does not move it again.
    private var advancedPopup: BasePopupView? = null

    private fun dismissPopup() {
        attachPopupView.m()
    }

    override fun onCreated(popupView: BasePopupView) {

    }

    override fun onShow(popupView: BasePopupView) {

    }

    override fun onDismiss(popupView: BasePopupView) {

    }

    override fun onBackPressed(popupView: BasePopupView): Boolean {
        return false
    }

    /**
     * Both this callback and the click listener set in each show method lead to advanceGuide, so
     * either one moves the guide a step, once per popup.
     */
    override fun onHide(popupView: BasePopupView) {
        if (popupView === advancedPopup) return
        advanceGuide()
    }

    private fun advanceGuide() {
        // Set before the finish method runs, because that method may replace attachPopupView with
        // the next popup; setting it afterwards would let the old popup's hide fail the check and
        // advance the guide again.
        advancedPopup = attachPopupView
        when (step) {
            0 -> {
                finishWindowGuide()
            }
            1 -> {
                finishTabGuide()
            }
            2 -> {
                finishMoreGuide()
            }
            3 -> {
                finishDragGuide()
            }
            else -> dismissPopup()
        }
    }

    private fun showWindowGuide() {
        // With no window view, this step is passed over without storing its flag, so startGuide
        // comes back here each time; it goes on to tab if that is unfinished, else to more, else
        // to drag.
        if (window == null) {
            step = 1
            if (!MmkvCacheHelper.get("guide_play_portrait_tab", false)) {
                showTabGuide()
                return
            }
            if (!MmkvCacheHelper.get("guide_play_portrait_more", false)) {
                step = 2
                showMoreGuide()
                return
            }
            step = 3
            showDragGuide()
            return
        }
        builder = PopupBuilder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
        attachPopupView = builder.dismissOnBackPressed(false).atView(window).setPopupCallback(this).asCustom(PlayGuidePop(context, 0)) as AttachPopupView
        attachPopupView.I()
        attachPopupView.w?.setOnClickListener {
            advanceGuide()
        }
    }

    private fun showDragGuide() {
        if (drag == null) return
        if (MmkvCacheHelper.get("guide_play_portrait_drag", false)) {
            return
        }
        builder = PopupBuilder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
        // Sized and offset from more rather than from drag: a more view 100 px tall and 360 px
        // wide gives offsetY -80 and popupWidth 360.
        attachPopupView = builder.dismissOnBackPressed(false).atView(drag)
            .offsetY(-more.height * 4 / 5)
            .popupWidth(more.width)
            .hasShadowBg(true)
            .setPopupCallback(this)
            .asCustom(PlayGuidePop(context, 6)) as AttachPopupView
        attachPopupView.I()
        attachPopupView.w?.setOnClickListener {
            advanceGuide()
        }
    }

    private fun finishWindowGuide() {
        attachPopupView.m()
        showTabGuide()
        step = 1
        MmkvCacheHelper.put("guide_play_portrait_window", true)
    }

    private fun finishDragGuide() {
        MmkvCacheHelper.put("guide_play_portrait_drag", true)
        attachPopupView.m()
        // 4 matches no case in advanceGuide, so any later click or hide goes to dismissPopup.
        step = 4
    }

    private fun finishTabGuide() {
        MmkvCacheHelper.put("guide_play_portrait_tab", true)
        // hasExpand gates the more step here as well as in showMoreGuide; without it the guide
        // ends after tab, and the drag step is not reached from this path.
        if (hasExpand) {
            step = 2
            attachPopupView.m()
            showMoreGuide()
        } else {
            attachPopupView.m()
            step = 4
        }
    }

    private fun finishMoreGuide() {
        MmkvCacheHelper.put("guide_play_portrait_more", true)
        // With no drag view, the guide ends at step 4 instead of calling showDragGuide, which
        // would return at once for a null drag.
        if (drag != null) {
            attachPopupView.m()
            step = 3
            showDragGuide()
        } else {
            attachPopupView.m()
            step = 4
        }
    }

    override fun onPrepare(popupView: BasePopupView) {

    }

    override fun onAttach(popupView: BasePopupView) {

    }

    private fun showTabGuide() {
        if (MmkvCacheHelper.get("guide_play_portrait_tab", false)) {
            return
        }
        builder = PopupBuilder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
        attachPopupView = builder
            .dismissOnBackPressed(false).atView(tab)
            .offsetY(-more.height * 4 / 5)
            .hasShadowBg(true)
            .setPopupCallback(this)
            .asCustom(PlayGuidePop(context, 1)) as AttachPopupView
        attachPopupView.I()
        attachPopupView.w?.setOnClickListener {
            advanceGuide()
        }
    }

    private fun showMoreGuide() {
        if (!hasExpand) return
        if (MmkvCacheHelper.get("guide_play_portrait_more", false)) {
            return
        }
        builder = PopupBuilder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
        // Placed with PopupPosition.Bottom; its x offset comes from the guide_play_more_offset_x
        // dimension through getDimenPx, and its y offset is the same four-fifths of the height of
        // more that the tab and drag popups use.
        attachPopupView = builder.dismissOnBackPressed(false).atView(more)
            .popupPosition(PopupPosition.Bottom)
            .offsetY(-more.height * 4 / 5)
            .offsetX(R.dimen.guide_play_more_offset_x.getDimenPx())
            .hasShadowBg(false)
            .setPopupCallback(this)
            .asCustom(PlayGuidePop(context, 2)) as AttachPopupView
        attachPopupView.I()
        attachPopupView.w?.setOnClickListener {
            advanceGuide()
        }
    }

    /**
     * Checks the window, tab, more and drag flags in that order and starts at the first false one:
     * with window and tab stored but not more, step becomes 2 and showMoreGuide runs. When all
     * four are true, nothing is shown.
     */
    fun startGuide() {
        if (!MmkvCacheHelper.get("guide_play_portrait_window", false)) {
            showWindowGuide()
            return
        }
        if (!MmkvCacheHelper.get("guide_play_portrait_tab", false)) {
            step = 1
            showTabGuide()
            return
        }
        if (!MmkvCacheHelper.get("guide_play_portrait_more", false)) {
            step = 2
            showMoreGuide()
            return
        }
        if (!MmkvCacheHelper.get("guide_play_portrait_drag", false)) {
            step = 3
            showDragGuide()
        }
    }

    override fun onDrag(popupView: BasePopupView, value: Int, percent: Float, upOrLeft: Boolean) {

    }

    override fun onPageSelected(popupView: BasePopupView, height: Int) {

    }
}

/*
 * Shows up to three one-time guide popups for the landscape player, attached to the record,
 * timeline and hide views, and stores an MMKV flag once each guide is finished. A caller invokes
 * showRecordGuide, showTimelineGuide or showHideGuide. Each returns early when its view is null or
 * its flag is already true; otherwise it sets step, builds an AttachPopupView from the shared
 * builder and calls I() on it. A click on w and the onHide callback both lead to advanceGuide,
 * which uses step to choose which flag to store.
 */
package com.mm.android.chb.playphone.views.guide

import insets.PopupHelper.PopupBuilder

import popup.listener.PopupListener

import android.content.Context
import android.view.View

import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.galtedex.core.utils.storage.MmkvCacheHelper

class LandscapePlayGuide(
    private val context: Context,
    private val record: View?,
    private val recordLine: View?,
    private val recordLineHide: View?
) : PopupListener {
    private lateinit var attachPopupView: AttachPopupView
    /**
     * Built once and shared by the three show methods, which each chain their own anchor, offsets
     * and callback onto it; outside-touch dismissal is turned off here.
     */
    private val builder: PopupBuilder = PopupBuilder(context)
        .isDestroyOnDismiss(true)
        .dismissOnTouchOutside(false)
    // 0 record, 1 timeline, 2 hide
    private var step = 0

    private fun dismissPopup() {
        attachPopupView.m()
    }

    override fun onCreated(popupView: BasePopupView) {

    }

    override fun onShow(popupView: BasePopupView) {

    }

    override fun onDismiss(popupView: BasePopupView) {

    }

    /**
     * Always returns false; each show method also passes dismissOnBackPressed(false) to the
     * builder.
     */
    override fun onBackPressed(popupView: BasePopupView): Boolean {
        return false
    }

    /**
     * Every hide advances the guide, in addition to the click listener that each show method sets
     * on w.
     */
    override fun onHide(popupView: BasePopupView) {
        advanceGuide()
    }

    /**
     * Each show method sets step once it gets past its checks, so it follows the last guide
     * that got past its checks.
     */
    private fun advanceGuide() {
        when (step) {
            0 -> {
                finishRecordGuide()
            }
            1 -> {
                finishTimelineGuide()
            }
            2 -> {
                finishHideGuide()
            }
            else -> dismissPopup()
        }
    }

    override fun onPrepare(popupView: BasePopupView) {

    }

    override fun onAttach(popupView: BasePopupView) {

    }

    private fun finishRecordGuide() {
        attachPopupView.m()
        // This is the key that showRecordGuide checks, so once it is stored that guide is skipped
        // on later calls.
        MmkvCacheHelper.put("guide_play_land_record", true)
    }

    private fun finishTimelineGuide() {
        attachPopupView.m()
        MmkvCacheHelper.put("guide_play_land_record_timeline", true)
    }

    private fun finishHideGuide() {
        attachPopupView.m()
        MmkvCacheHelper.put("guide_play_land_record_hide", true)
    }

    fun dismissIfShown() {
        // isInitialized lets this run before any show method has assigned attachPopupView; reading
        // the property before that would throw UninitializedPropertyAccessException.
        if (this::attachPopupView.isInitialized) {
            attachPopupView.m()
        }
    }

    fun showRecordGuide() {
        if (record == null) return
        if (MmkvCacheHelper.get("guide_play_land_record", false)) return
        step = 0
        // Anchored at record and shifted up by its full height: a record view 60 px tall gives
        // offsetY -60.
        attachPopupView = builder.dismissOnBackPressed(false).atView(record)
            .offsetX(0)
            .offsetY(-record.height)
            .setPopupCallback(this)
            .asCustom(PlayGuidePop(context, 3)) as AttachPopupView
        attachPopupView.I()
        attachPopupView.w?.setOnClickListener {
            advanceGuide()
        }
    }

    fun showTimelineGuide() {
        if (recordLine == null) return
        if (MmkvCacheHelper.get("guide_play_land_record_timeline", false)) return
        step = 1
        // offsetX uses integer math: a timeline 300 px wide gives 300 * 2 / 3 = 200, and one 100
        // px wide gives 66.
        attachPopupView = builder.dismissOnBackPressed(false).atView(recordLine)
            .offsetX(recordLine.width * 2 / 3)
            .offsetY(-recordLine.height)
            .setPopupCallback(this)
            .asCustom(PlayGuidePop(context, 4)) as AttachPopupView
        attachPopupView.I()
        attachPopupView.w?.setOnClickListener {
            advanceGuide()
        }
    }

    fun showHideGuide() {
        if (recordLineHide == null) return
        if (MmkvCacheHelper.get("guide_play_land_record_hide", false)) return
        step = 2
        // offsetX is a fifth of the width: 250 px gives 50, and any width under 5 px gives 0.
        attachPopupView = builder.dismissOnBackPressed(false).atView(recordLineHide)
            .offsetX(recordLineHide.width / 5)
            .offsetY(-recordLineHide.height)
            .setPopupCallback(this)
            .asCustom(PlayGuidePop(context, 5)) as AttachPopupView
        attachPopupView.I()
        attachPopupView.w?.setOnClickListener {
            advanceGuide()
        }
    }

    override fun onDrag(popupView: BasePopupView, value: Int, percent: Float, upOrLeft: Boolean) {

    }

    override fun onPageSelected(popupView: BasePopupView, height: Int) {

    }
}

/*
 * Shows a one-time guide popup anchored over a view, in a large or small form chosen by
 * windowType. A boolean stored in MMKV under "smb_multi_play_guide" gates it: showGuideIfNeeded
 * does nothing once the flag is true, and dismissGuide sets it. The class registers itself as the
 * popup's listener, and onAttached is the only callback that acts.
 */
package unnamed

import android.content.Context
import android.view.View

import app.ui.popup.PopupListener

import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView

import com.galtedex.core.utils.storage.MmkvCacheHelper

import insets.PopupHelper

class MultiPlayGuide(
    private val context: Context,
    private val anchorView: View,
    private val windowType: MultiType
) : PopupListener {

    /**
     * Holds the most recently built popup; each show call replaces it.
     */
    private var guidePopup: AttachPopupView? = null
    /**
     * Built once and reused by both show paths. Popups are destroyed on dismiss, and outside taps
     * do not close them.
     */
    private val dismissOptions = PopupHelper.PopupBuilder(context)
        .destroyOnDismiss(true)
        .dismissOnTouchOutside(false)

    fun showGuideIfNeeded() {
        // Other MultiType values show nothing and leave the flag unset.
        if (!MmkvCacheHelper.get("smb_multi_play_guide", false)) {
            when (windowType) {
                MultiType.LargeWindow -> showLargeScreenGuide()
                MultiType.SmallWindow -> showSmallScreenGuide()
                else -> {
                }
            }
        }
    }

    fun showLargeScreenGuide() {
        // A negative offset equal to the anchor's height lifts the popup over the anchor, sized to
        // the anchor's width and height; the small variant sets only the width.
        guidePopup = dismissOptions
            .setPopupListener(this)
            .atView(anchorView)
            .offsetY(-anchorView.height)
            .popupWidth(anchorView.width)
            .popupHeight(anchorView.height)
            .build(LargeScreenGuidePopup(context)) as AttachPopupView

        guidePopup?.w
            ?.setOnClickListener(::onLargeGuideClick)

        guidePopup?.I()
    }

    fun showSmallScreenGuide() {
        guidePopup = dismissOptions
            .setPopupListener(this)
            .atView(anchorView)
            .offsetY(-anchorView.height)
            .popupWidth(anchorView.width)
            .build(SmallScreenGuidePopup(context)) as AttachPopupView

        guidePopup?.w
            ?.setOnClickListener(::onSmallGuideClick)

        guidePopup?.I()
    }

    private fun dismissGuide() {
        guidePopup?.m()
        // Once this is written, later showGuideIfNeeded calls skip the guide.
        MmkvCacheHelper.put("smb_multi_play_guide", true)
    }

    private fun onLargeGuideClick(view: View) {
        dismissGuide()
    }

    private fun onSmallGuideClick(view: View) {
        dismissGuide()
    }

    // PopupListener implementations
    override fun onAttached(view: BasePopupView?) {
        // The flag is stored as soon as the popup attaches, so the guide will not return later
        // even if it is never clicked.
        dismissGuide()
    }


    override fun onCreated(view: BasePopupView?) {}
    override fun onShow(view: BasePopupView?) {}
    override fun onHide(view: BasePopupView?) {}
    override fun onDismiss(view: BasePopupView?) {}
    override fun onBackPressed(view: BasePopupView?): Boolean = false
    override fun onCreate2(view: BasePopupView?) {}
    override fun onScrolled(
        view: BasePopupView?,
        scrollX: Int,
        scrollY: Float,
        dy: Boolean
    ) {
    }
    override fun onPageChanged(view: BasePopupView?, position: Int) {}
}

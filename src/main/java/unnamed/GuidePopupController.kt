/*
 * Shows a guide popup over an anchor view until it has been dismissed once, storing that fact in
 * the MMKV cache under "smb_multi_play_guide". showGuideIfNeeded reads the flag, defaulting to
 * false, and only when it is unset picks the large or small layout from multiType. Both show
 * methods use one shared builder and keep the built popup in popupView, which dismissGuide then
 * acts on. A click inside the popup and the onHide callback both reach dismissGuide, so either
 * path sets the flag.
 */
package unnamed

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.galtedex.core.utils.storage.MmkvCacheHelper
import insets.PopupHelper.PopupBuilder
import popup.listener.PopupListener

class GuidePopupController(
    private val context: Context,
    private val anchorView: View,
    private val multiType: MultiType
) : PopupListener {

    /**
     * Built once per controller and reused by both show methods; touches outside the popup do not
     * close the guide.
     */
    private val popupBuilder = PopupBuilder(context)
        .isDestroyOnDismiss(true)
        .dismissOnTouchOutside(false)
    private var popupView: AttachPopupView? = null

    fun showLargeScreenGuide() {
        // Shifting up by the anchor's height lays the popup over the anchor: a 120 px tall anchor
        // gives an offset of -120.
        popupView = popupBuilder.setPopupCallback(this)
            .atView(anchorView)
            .offsetY(-anchorView.height)
            .popupWidth(anchorView.getWidth())
            .popupHeight(anchorView.height)
            .asCustom(LargeScreenGuidePopup(context)) as AttachPopupView

        popupView?.w?.setOnClickListener { dismissGuide() }
        popupView?.I()
    }

    fun showSmallScreenGuide() {
        // Unlike the large layout, no popup height is set here.
        popupView = popupBuilder.setPopupCallback(this)
            .atView(anchorView)
            .offsetY(-anchorView.height)
            .popupWidth(anchorView.getWidth())
            .asCustom(SmallScreenGuidePopup(context)) as AttachPopupView

        popupView?.w?.setOnClickListener { dismissGuide() }
        popupView?.I()
    }

    private fun dismissGuide() {
        popupView?.m()
        MmkvCacheHelper.put("smb_multi_play_guide", true)
    }

    fun showGuideIfNeeded() {
        val hasShownGuide: Boolean = MmkvCacheHelper.get("smb_multi_play_guide", false)
        if (!hasShownGuide) {
            when (multiType) {
                MultiType.LargeWindow -> showLargeScreenGuide()
                MultiType.SmallWindow -> showSmallScreenGuide()
            }
        }
    }

    override fun onCreated(popupView: BasePopupView?) {
    }

    override fun onShow(popupView: BasePopupView?) {
    }

    override fun onDismiss(popupView: BasePopupView?) {
    }

    override fun onHide(popupView: BasePopupView?) {
        dismissGuide()
    }

    override fun onDrag(
        popupView: BasePopupView?,
        value: Int,
        percent: Float,
        upOrLeft: Boolean
    ) {
    }

    override fun onBackPressed(popupView: BasePopupView?): Boolean {
        return false
    }

    override fun onPageSelected(popupView: BasePopupView?, height: Int) {
    }

    override fun onPrepare(popupView: BasePopupView?) {
    }

    override fun onAttach(popupView: BasePopupView?) {
    }
}

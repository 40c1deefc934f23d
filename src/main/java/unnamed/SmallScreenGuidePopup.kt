package unnamed

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.play.R

/**
 * The multi-window preview's guide over small windows (layout small_screen_guide_popup);
 * GuidePopupController shows it and dismisses it on a tap of its content.
 */
class SmallScreenGuidePopup(context: Context) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.small_screen_guide_popup
}

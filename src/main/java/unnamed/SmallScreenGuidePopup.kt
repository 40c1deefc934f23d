package unnamed

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.play.R

/** The multi-window play guide over a grid of small windows (layout small_screen_guide_popup). */
class SmallScreenGuidePopup(context: Context) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.small_screen_guide_popup
}

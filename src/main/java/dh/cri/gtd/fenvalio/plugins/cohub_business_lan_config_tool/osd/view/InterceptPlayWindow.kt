/*
 * A play window whose onInterceptTouchEvent always returns true, so every touch is taken from its
 * children and handled by this view itself.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.android.dhsdk.play.windowcomponent.window.SinglePlayWindow

class InterceptPlayWindow @JvmOverloads constructor(context: Context,
                         attrs: AttributeSet? = null,
                         defStyleAttr: Int = 0): SinglePlayWindow(context, attrs, defStyleAttr) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}

/*
 * A play window that claims every touch for itself, so its child views never receive touch events.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.android.dhsdk.play.windowcomponent.window.SinglePlayWindow

/**
 * 预览播放窗口，重写 onInterceptTouchEvent 拦截所有触摸事件
 */
class InterceptPlayWindow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SinglePlayWindow(context, attrs, defStyleAttr) {

    /**
     * Returning true also for ACTION_DOWN sends the whole gesture to this window's own touch
     * handling.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true // 拦截所有事件，子 View 不再接收
    }
}

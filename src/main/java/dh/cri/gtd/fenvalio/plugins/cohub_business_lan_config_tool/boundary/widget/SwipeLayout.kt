/*
 * A LinearLayout whose touch interception can be decided from outside by a callback. If the
 * callback returns true, the layout takes the gesture; otherwise the standard LinearLayout rule
 * applies.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {
    /**
     * It stays null until setOnTouchInterceptor is called, and while it is null nothing is
     * intercepted early.
     */
    private var touchInterceptor: ((MotionEvent) -> Boolean)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Only an explicit true steals the event; false, or no interceptor at all, falls through
        // to the default.
        if (ev != null && touchInterceptor?.invoke(ev) == true) {
            return true
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * A later call replaces the earlier interceptor.
     */
    fun setOnTouchInterceptor(interceptor: (MotionEvent) -> Boolean) {
        touchInterceptor = interceptor
    }
}

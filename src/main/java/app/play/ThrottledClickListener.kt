/*
 * Ignores any click that comes less than interval milliseconds after the last accepted one, timed
 * by the monotonic elapsedRealtime; rejected clicks don't restart the window.
 */
package app.play

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(
    private val interval: Long = 200L,
    private val onClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) {
            return
        }
        lastClickTime = now
        onClick.invoke(v)
    }
}

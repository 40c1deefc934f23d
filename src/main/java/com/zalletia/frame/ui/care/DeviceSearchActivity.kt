/*
 * Hosts the device search screen in one fragment container and hides the soft keyboard when a
 * touch-down lands outside the focused text field. onCreate reuses a fragment already registered
 * under the "device_search" tag, so recreating the activity does not stack a second copy. Every
 * touch passes through dispatchTouchEvent. It checks the focused view's window bounds with
 * isShouldHideInput, then forwards the event unchanged.
 */
package com.zalletia.frame.ui.care

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.zalletia.frame.R
import com.mm.android.care.common.base.BaseActivity

class DeviceSearchActivity: BaseActivity() {
    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_search)
        // Looking up by tag first keeps a fragment the system restored; a new one is built only
        // when none exists.
        val fragment = supportFragmentManager.findFragmentByTag("device_search")?:DeviceSearchFragment()
        if (!fragment.isAdded) supportFragmentManager.beginTransaction().add(R.id.fl_container, fragment,"device_search").commit()
    }

    override fun getBarColor() = R.color.HDUIColorN1Picker

    override fun fitStatusBar() = true

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. The comparisons are strict, so touches on an edge count as outside.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent?): Boolean {
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // For a field at (40,100) sized 200x50, a touch at (100,120) is inside and gives
            // false, while (100,160) is past the bottom edge at 150 and gives true.
            return !(event!!.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            val currentFocus = currentFocus
            if (isShouldHideInput(currentFocus, ev)) {
                hideSoftInput(currentFocus?.windowToken)
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev)
    }

    private fun hideSoftInput(token: IBinder?) {
        if (token != null) {
            val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token,  InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

/*
 * SmartRefreshLayout subclass whose only change is that any Exception thrown during layout is
 * printed and dropped instead of propagating.
 */
package com.mm.android.mobilecommon.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@Suppress("ViewConstructor")
class DHSmartRefreshLayout(context: Context, attrs: AttributeSet) : SmartRefreshLayout(context, attrs) {
    @SuppressLint("RtlHardcoded")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        try {
            // Layout failures are swallowed so they don't crash the host
            super.onLayout(changed, l, t, r, b)
        } catch (e: Exception) {
            // Only the stack trace is printed; the layout pass ends without rethrowing.
            e.printStackTrace()
        }
    }
}

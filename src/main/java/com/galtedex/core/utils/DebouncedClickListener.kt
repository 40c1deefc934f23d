/*
 * Wraps another click listener and drops clicks that come too soon after the last one that went
 * through.
 */
package com.galtedex.core.utils

import android.view.View

/**
 * 防止快速点击的 OnClickListener 包装类
 */
class DebouncedClickListener(
    private val delegate: View.OnClickListener
) : View.OnClickListener {

    private var lastClickTime: Long = 0
    private val minIntervalMillis: Long = 500 // 设置 500ms 作为间隔（可根据需要调整）

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // The test is strict, so a click exactly 500 ms later is dropped. Dropped clicks do not
        // move lastClickTime, so only accepted clicks restart the window.
        if (currentTime - lastClickTime > minIntervalMillis) {
            lastClickTime = currentTime
            delegate.onClick(v)
        }
    }
}

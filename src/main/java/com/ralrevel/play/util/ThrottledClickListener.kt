/*
 * Click listener that drops any click arriving sooner than the interval after the last accepted
 * click.
 */
package com.ralrevel.play.util

import android.os.SystemClock
import android.view.View

/**
 * 带点击间隔限制的监听器
 */
class ThrottledClickListener(
    private val intervalMillis: Long = 200, // 点击间隔时间（毫秒）
    private val onClickAction: (View) -> Unit // 点击动作回调
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime() // 获取当前时间
        val elapsed = currentTime - lastClickTime

        if (elapsed >= intervalMillis) {  // 判断是否已经过了指定的间隔时间
            // The time is recorded only for accepted clicks. With the default 200 ms, taps at 0,
            // 150 and 300 ms fire at 0 and 300 only.
            lastClickTime = currentTime
            onClickAction(v)  // 执行传入的点击动作
        }
    }
}

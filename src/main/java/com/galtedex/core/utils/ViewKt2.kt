/*
 * Throttles clicks by storing a delay and the last accepted click time in view tags, and reports
 * the system night mode as "dark", "light" or "no-preference".
 */
@file:JvmName("ViewKt2")

package com.galtedex.core.utils

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.view.View

/**
 * The delay lives in a view tag under a fixed key. When none is set, it defaults to 600 ms.
 */
private fun <T : View> T.getTriggerDelay(): Long =
    if (getTag(1123461123) != null) getTag(1123461123) as Long else 600

private fun <T : View> T.setTriggerDelay(triggerDelay: Long) {
    this.setTag(1123461123, triggerDelay)
}

// 记录上一次点击的时间
private fun <T : View> T.getTriggerLastTime(): Long =
    if (getTag(1123460103) != null) getTag(1123460103) as Long else -601

private fun <T : View> T.setTriggerLastTime(triggerLastTime: Long) {
    this.setTag(1123460103, triggerLastTime)
}

/**
 * An unset last time reads as -601, so the first click always passes. After an accepted click at
 * t, a click at t+599 is dropped and one at t+600 passes.
 */
private fun <T : View> T.shouldTriggerClick(): Boolean {
    val currentTime = System.currentTimeMillis()

    if ((currentTime - getTriggerLastTime()) >= getTriggerDelay()) {
        setTriggerLastTime(currentTime)
        return true
    }

    return false
}

/**
 * Calling it again replaces the listener and delay. The last-click tag stays on the view, so
 * throttling carries over.
 */
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    setTriggerDelay(time)
    setOnClickListener {
        invokeClickBlock(this, block, it)
    }
}

/** clickWithTrigger under the names the screens call: repeated clicks within its delay are dropped. */
fun <T : View> T.onSingleClick(block: (T) -> Unit) = clickWithTrigger(block = block)

fun <T : View> T.singleClick(block: (T) -> Unit) = clickWithTrigger(block = block)

fun <T : View> T.throttleClick(block: (T) -> Unit) = clickWithTrigger(block = block)

fun <T : View> T.clickNoRepeat(block: (T) -> Unit) = clickWithTrigger(block = block)

fun <T : View> T.onClick(block: (T) -> Unit) = clickWithTrigger(block = block)

/**
 * The listener receives the view it is set on, so casting it to T is the same view.
 */
private fun <T : View> invokeClickBlock(view: T, block: (T) -> Unit, it: View) {
    if (view.shouldTriggerClick()) {
        block(it as T)
    }
}

fun getColorScheme(activity: Activity): String {
    val currentNightMode = activity.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK
    // Only API 29 and above distinguish the modes. Older versions, and any unmatched value, give
    // "no-preference", while UNDEFINED counts as "light".
    if (Build.VERSION.SDK_INT > 28) {
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                return "dark"
            }
            Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                return "light"
            }
        }
    }
    return "no-preference"
}

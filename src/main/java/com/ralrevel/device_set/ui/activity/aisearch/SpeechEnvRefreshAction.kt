/*
 * Refreshes the activity's speech state, doing nothing once the activity is finishing or
 * destroyed.
 */
package com.ralrevel.device_set.ui.activity.aisearch

/**
 * 语音环境刷新动作
 */
class SpeechEnvRefreshAction(
    private val activity: AISearchResultActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.refreshSpeechState()
    }
}

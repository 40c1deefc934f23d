/*
 * Stops the activity's speech session when invoked, unless the activity is finishing or already
 * destroyed.
 */
package com.ralrevel.device_set.ui.activity.aisearch

/**
 * 文件功能：语音环境停止（Speech Environment Stop Action）
 *
 */
private class SpeechEnvStopAction(private val activity: AISearchActivity): () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing && !activity.isDestroyed) activity.stopSpeechSession()
    }
}

/*
 * Speech recognition counts as supported only when LocaleChecker reports no special language.
 */
package com.ralrevel.device_set.ui.activity.aisearch

/**
 * 文件功能：是否支持语音识别的判定（Supported Check）
 *
 */
private object SpeechSupportedCheck: () -> Boolean {
    override fun invoke(): Boolean {
        return !LocaleChecker.isSpecialLanguage()
    }
}

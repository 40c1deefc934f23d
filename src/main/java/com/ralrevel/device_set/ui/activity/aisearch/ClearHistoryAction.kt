/*
 * Clears the AI search history through AISearchHistoryDataManager whenever invoked.
 */
package com.ralrevel.device_set.ui.activity.aisearch

/**
 * 文件功能：清除历史记录操作（Clear History Action）
 *
 */
private object ClearHistoryAction: () -> Unit {
    override fun invoke() {
        AISearchHistoryDataManager.clearHistory()
    }
}

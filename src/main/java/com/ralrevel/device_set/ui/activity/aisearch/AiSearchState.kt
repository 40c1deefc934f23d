package com.ralrevel.device_set.ui.activity.aisearch

import com.ralrevel.bean.aisearch.AISearchImageDetectItem

/** The steps of an image search run, as the search view model posts them to its screen. */
sealed class AiSearchState {
    object Idle : AiSearchState()
    data class Uploading(val progress: Int = 0) : AiSearchState()
    data class Detecting(val progress: Int, val token: Int) : AiSearchState()
    data class Done(
        val imageUrl: String,
        val token: Int,
        val objectInfos: List<AISearchImageDetectItem>
    ) : AiSearchState()
    data class Failed(val message: String) : AiSearchState()
}

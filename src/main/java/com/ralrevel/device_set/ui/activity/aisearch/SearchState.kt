/*
 * Lists every stage an image search can be in. Each stage carries only its own data, such as
 * progress, the token and detected items, or an error message.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.ralrevel.bean.aisearch.AISearchImageDetectItem

sealed class SearchState {
    object Idle : SearchState()

    data class Uploading(val progress: Int = 0) : SearchState()

    data class Detecting protected constructor(val progress: Int = 0, val token: Int = 0) :
        SearchState()

    data class Done(
        val imageUrl: String,
        val token: Int,
        val objectInfos: List<AISearchImageDetectItem>,
    ) : SearchState()

    data class Error(val message: String) : SearchState()
}

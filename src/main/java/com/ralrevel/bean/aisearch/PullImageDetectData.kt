/*
 * Gson-mapped holder that pairs an integer progress with the list of detected items parsed from
 * objectInfos.
 */
package com.ralrevel.bean.aisearch

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PullImageDetectData(
    val progress: Int = 0,
    @SerializedName("objectInfos")
    val objectInfos: List<AISearchImageDetectItem> = emptyList(),
)

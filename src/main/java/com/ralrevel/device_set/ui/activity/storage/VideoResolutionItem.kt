package com.ralrevel.device_set.ui.activity.storage

import androidx.annotation.Keep
import java.io.Serializable

//录像分辨率的item model
@Keep
data class VideoResolutionItem(
    var name: String? = "",
    var mode: String? = "",
    var channelId: Int = 0,
    var type: String? = "",
    var isSelected: Boolean = false //是否被选中
):Serializable

package com.ralrevel.device_set.ui.activity.aisearch

import com.ralrevel.bean.ChannelEntity

/**
 * Pairs an optional channel with a mutable flag marking whether it is selected.
 */
class ChannelSelectItem2(
    val channel: ChannelEntity? = null,
    var isSelected: Boolean = false
)

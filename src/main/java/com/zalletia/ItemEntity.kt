package com.zalletia

import android.view.View
import androidx.core.util.Consumer

/**
 * Item实体信息
 * @property title String
 * @property doOnViewCreated Consumer<View>
 * @property doOnSwitchChange Consumer<Boolean>
 * @constructor
 */
data class ItemEntity(
    val title: String,
    val doOnViewCreated: Consumer<View>,
    val doOnSwitchChange: Consumer<Boolean>
)

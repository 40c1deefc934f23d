package com.ralrevel.add_device.ui.adapter

import androidx.annotation.DrawableRes

/**
 * @param title 方法标题
 * @param diagram 配图
 * @param desc 描述
 * @param addType 添加类型
 * @param isRecommend 是否推荐
 * @param diagramLottie 配图Lottie
 */
data class NetworkSetupMethod(
    val title: String?,
    @DrawableRes
    val diagram: Int?,
    val desc: String?,
    val addType: Int,
    var isRecommend: Boolean = false,
    val diagramLottie: Int? = null,
)

package com.jaltenia.sdk.base

/**
 * 颜色提供者接口 - 定义应用所需的颜色获取方式
 */
interface ColorProvider {
    /**
     * 获取主色调
     */
    fun primaryColor(): Int

    /**
     * 获取强调色
     */
    fun accentColor(): Int

    /**
     * 获取描边色
     */
    fun strokeColor(): Int

    /**
     * 获取禁用色
     */
    fun disabledColor(): Int
}

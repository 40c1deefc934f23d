package com.jaltenia.sdk.base

/**
 * 色板：主/副色、默认尺寸、背景色。
 */
interface ColorPalette {

    /** 主色 */
    val primaryColor: Int

    /** 副色 */
    val secondaryColor: Int

    /** 默认间距 */
    val defaultDimension: Int

    /** 背景色 */
    val backgroundColor: Int
}

package com.ralrevel.widget

import android.graphics.Canvas
import android.util.AttributeSet

/**
 * @Function 圆角矩形布局代理接口，定义圆角和阴影的控制方法
 */
interface RoundRectDelegate {

    /**
     * 设置所有角的圆角半径
     * @param radius 圆角半径（像素）
     */
    fun setRadius(radius: Int)

    /**
     * 设置各角不同的圆角半径和阴影透明度
     * @param topLeftRadius 左上角圆角半径
     * @param topRightRadius 右上角圆角半径
     * @param bottomLeftRadius 左下角圆角半径
     * @param bottomRightRadius 右下角圆角半径
     * @param alpha 阴影透明度，范围 0.0-1.0
     */
    fun setRadius(
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomLeftRadius: Int,
        bottomRightRadius: Int,
        alpha: Float = 1f,
    )

    /**
     * 加载XML样式属性
     * @param attrs XML 属性集合
     */
    fun loadAttributes(attrs: AttributeSet)

    /**
     * 裁剪画布并绘制内容
     * @param canvas 画布
     * @param callback 绘制内容的回调
     */
    fun clipAndDraw(canvas: Canvas, callback: () -> Unit)
}

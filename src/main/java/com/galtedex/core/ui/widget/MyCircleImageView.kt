/*
 * An ImageView that draws its drawable as a circle. The drawable is turned into a bitmap, wrapped
 * in a BitmapShader scaled to the smaller view side, and used to fill a circle in the view's
 * top-left square, optionally inside a ring of strokeColor. Drawables that are not exactly
 * BitmapDrawable or ColorDrawable fall back to normal ImageView drawing.
 */
package com.galtedex.core.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap

class MyCircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bitmap: Bitmap? = null//借用这对象，在后面判断图片是否改变了
    private var shader: BitmapShader? = null
    private var matrix: Matrix = Matrix()
    var strokeColor: Int = 0
    var strokeWidth: Float = 0.toFloat()

    private fun toBitmap(drawable: Drawable?): Bitmap? {
        if (drawable != null) {
            // This is an exact class comparison, so subclasses of either type also return null.
            if (drawable.javaClass == BitmapDrawable::class.java) {
                return drawable.toBitmap()
            } else if (drawable.javaClass == ColorDrawable::class.java) {
                val bounds = drawable.bounds
                val width = bounds.right - bounds.left
                val height = bounds.bottom - bounds.top
                val color = (drawable as ColorDrawable).color
                // The color bitmap takes the drawable's bounds, which must be non-empty, since
                // createBitmap rejects a zero width or height.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color))
                return bitmap
            }
        }

        return null
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = toBitmap(getDrawable())
        if (bitmap == null) {//如果获取到的位图为空，则调用父类的方法
            super.onDraw(canvas)
            return
        }
        val minSize = Math.min(getWidth(), getHeight()).toFloat()
        if (shader == null || !bitmap.equals(this.bitmap)) {//如果shader没被创建过，或者位图改变了，则重新加载shader
            this.bitmap = bitmap
            shader = BitmapShader(this.bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        if (shader != null) {
            // Each axis is scaled on its own, so a 200x100 bitmap in a 100 px square gets factors
            // 0.5 and 1.0 and is stretched to fill it.
            matrix.setScale(minSize / bitmap.width, minSize / bitmap.height)//设置缩放比例
            shader?.setLocalMatrix(matrix)
        }
        paint.shader = shader
        val center = minSize / 2.0f
        if (strokeWidth == 0f) {//判断是否需要画边框
            canvas.drawCircle(center, center, center, paint)
            return
        }
        var bPaint: Paint
        bPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bPaint.color = strokeColor
        canvas.drawCircle(center, center, center, bPaint)//先画个大圆，再画个小圆，两圆之间有颜色相差
        // The ring width equals strokeWidth: with minSize 100 and strokeWidth 4 the ring spans
        // radius 46 to 50. The image is still scaled to the full square, so its outer edge lies
        // under the ring.
        canvas.drawCircle(center, center, center - strokeWidth, paint)
    }
}

/*
 * Clips an image view to a circle or to a rounded rectangle with separate corner radii, then
 * strokes an optional border on top. The constructor reads the shape fields from XML attributes
 * and sets up the border paint. onMeasure makes a circular view square, and onSizeChanged derives
 * the circle radius when none was given. onDraw rebuilds the clip and border paths on every frame,
 * then lets the superclass draw the image inside that clip.
 */
package com.galtedex.core.ui.roundImageView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.ralrevel.common.StyleableAttrs

/**
 * 圆形图片View
 */
class RoundImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    /**
     * Every attribute defaults to zero or transparent, so a view with no attributes is drawn with
     * no clip and no border.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.RoundImageView)
        mIsCircle = a.getBoolean(StyleableAttrs.RoundImageView_isCircle, false)//是否显示为圆形
        mBorderColor = a.getColor(StyleableAttrs.RoundImageView_borderColor, Color.TRANSPARENT)
        mBorderWidth = a.getDimension(StyleableAttrs.RoundImageView_borderWidth, 0f)
        mRadius = a.getDimension(StyleableAttrs.RoundImageView_radius, 0f)
        mTopLeftRadius = a.getDimension(StyleableAttrs.RoundImageView_topLeftRadius, 0f)
        mTopRightRadius = a.getDimension(StyleableAttrs.RoundImageView_topRightRadius, 0f)
        mBottomLeftRadius = a.getDimension(StyleableAttrs.RoundImageView_bottomLeftRadius, 0f)
        mBottomRightRadius = a.getDimension(StyleableAttrs.RoundImageView_bottomRightRadius, 0f)

        // All values are already copied into fields, so the typed array can be recycled here.
        a.recycle()

        mBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // This runs after the fields are read, so the paint has the right color and stroke width
        // before the first onDraw.
        updateBorderPaint()
    }

    /**
     * 圆形
     */
    private var mIsCircle: Boolean = false

    /**
     * 边界颜色
     */
    private var mBorderColor: Int = 0

    /**
     * 外边框宽度
     */
    private var mBorderWidth: Float = 0F

    /**
     * 图片颜色边界绘制器
     */
    private var mBorderPaint: Paint? = null

    /**
     * 所有圆角的半径
     */
    private var mRadius: Float = 0F

    /**
     * 左上角的圆角半径
     */
    private var mTopLeftRadius: Float = 0F
    /**
     * 右上角的圆角半径
     */
    private var mTopRightRadius: Float = 0F
    /**
     * 左下角的圆角半径
     */
    private var mBottomLeftRadius: Float = 0F
    /**
     * 右下角的圆角半径
     */
    private var mBottomRightRadius: Float = 0F

    /**
     * 用于剪切的Path
     */
    private val mClipPath = Path()
    /**
     * 用于剪切的范围
     */
    private val mClipRect = RectF()

    /**
     * 画轮廓的路径
     */
    private val mBorderPath = Path()
    /**
     * 画轮廓的范围
     */
    private val mBorderRect = RectF()


    /**
     * 更新边界画笔
     */
    private fun updateBorderPaint() {
        mBorderPaint?.run {
            color = mBorderColor
            strokeWidth = mBorderWidth
            style = Paint.Style.STROKE
        }
    }

    override fun onDraw(canvas: Canvas) {
        // A stroke is centered on its path, so a 4px border reaches 2px on each side of the
        // outline.
        val borderSize = mBorderWidth / 2

        // 判断是否设置过圆角，如果设置过，进行剪切
        // A border alone also enters here, so its border path is built with square corners.
        if (mBorderWidth > 0 || mRadius > 0 || mTopLeftRadius > 0 || mTopRightRadius > 0 || mBottomLeftRadius > 0 || mBottomRightRadius > 0) {
            //先清空
            mClipPath.reset()
            mBorderPath.reset()
            // The circle is centered at (mRadius, mRadius), so it depends on mRadius coming from
            // the attributes or from onSizeChanged.
            if (mIsCircle) {
                //圆形则画圆进行剪切
                mClipPath.addCircle(mRadius, mRadius, mRadius, Path.Direction.CW)

            } else {
                //判断哪些圆角没有设置 补上
                mTopLeftRadius = if (mTopLeftRadius == 0F) mRadius else mTopLeftRadius
                // Each unset corner falls back to mRadius, and the result is written back to the
                // field. For example, radius 8 with top-left 0 and top-right 12 gives 8, 12, 8, 8.
                mTopRightRadius = if (mTopRightRadius == 0F) mRadius else mTopRightRadius
                mBottomLeftRadius = if (mBottomLeftRadius == 0F) mRadius else mBottomLeftRadius
                mBottomRightRadius = if (mBottomRightRadius == 0F) mRadius else mBottomRightRadius

                // addRoundRect takes an x and a y radius for each corner, in the order top-left,
                // top-right, bottom-right, bottom-left.
                val radiusArray = floatArrayOf(
                    mTopLeftRadius, mTopLeftRadius,
                    mTopRightRadius, mTopRightRadius,
                    mBottomRightRadius, mBottomRightRadius,
                    mBottomLeftRadius, mBottomLeftRadius
                )

                //圆角矩形 画轮廓的范围
                mBorderRect.set(
                    paddingLeft + borderSize,
                    paddingTop + borderSize,
                    measuredWidth - paddingRight - borderSize,
                    measuredHeight - paddingBottom - borderSize
                )
                //画轮廓的路径
                mBorderPath.addRoundRect(mBorderRect, radiusArray, Path.Direction.CW)


                //加上边框的宽度
                if (borderSize > 0) {
                    // The clip rect is borderSize larger than the border rect on every side, so
                    // each rounded corner grows by the same amount and stays concentric with the
                    // stroke. With radius 10 and a 4px border, the border curve is 10 and the clip
                    // curve is 12. Square corners stay square.
                    for (i in radiusArray.indices) {
                        if (radiusArray[i] > 0) {
                            radiusArray[i] += borderSize
                        }
                    }
                }

                //圆角矩形 画图片的范围
                mClipRect.set(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    measuredWidth - paddingRight.toFloat(),
                    measuredHeight - paddingBottom.toFloat()
                )
                mClipPath.addRoundRect(mClipRect, radiusArray, Path.Direction.CW)

            }
            //Path的剪切
            canvas.clipPath(mClipPath)
        }

        // The image is drawn after clipping and before the border, so the border lies over the
        // image edge.
        super.onDraw(canvas)

        //画边界
        if (mBorderWidth > 0 && mBorderPaint != null) {
            if (mIsCircle) {
                // The circle is inset by half the stroke so the whole stroke stays inside radius
                // mRadius.
                canvas.drawCircle(mRadius, mRadius, mRadius - mBorderWidth / 2, mBorderPaint!!)
            } else {
                canvas.drawPath(mBorderPath, mBorderPaint!!)
            }
        }

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (mIsCircle && width > 0 && height > 0 && width != height) {

            //如果设置了圆形则直接取小值作为边
            val imgLength = width.coerceAtMost(height)
            // For example, a 200x120 spec measures as 120x120.
            setMeasuredDimension(imgLength, imgLength)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A radius from the attributes is kept. Only a non-positive one is derived here, for
        // example 60 for a 120x120 view, and it is not recomputed on later size changes.
        if (mIsCircle && mRadius <= 0) {
            mRadius = w.coerceAtMost(h) / 2f
        }
    }


    /**
     * 设置圆角半径
     *
     * @param radius 圆角半径
     */
    fun setRadius(radius: Float) {
        // This sets the four corner fields but not mRadius, and the change appears on the next
        // draw.
        mTopLeftRadius = radius
        mTopRightRadius = radius
        mBottomLeftRadius = radius
        mBottomRightRadius = radius
        updateBorderPaint()
    }
}

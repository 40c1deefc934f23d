/*
 * A ViewGroup that places children left to right and starts a new row when the next child would
 * pass the content width, with 7dp between items and between rows. onMeasure measures every
 * visible child and records the views and the height of each row in `mAllViews` and
 * `mLineHeights`. onLayout only replays those lists, so it depends on a measure pass having run
 * first. Children must carry MarginLayoutParams, which the layout-param overrides guarantee.
 */
package com.mm.android.chb.playphone.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.mm.android.mobilecommon.utils.UIUtils

class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /** 水平间隔 */
    private val mHorizontalSpacing = UIUtils.dip2px(getContext(), 7f)

    /** 垂直间隔 */
    private val mVerticalSpacing = UIUtils.dip2px(getContext(), 7f)

    /** 每一行的子View */
    private val mAllViews = ArrayList<ArrayList<View>>()

    /** 每一行的高度 */
    private val mLineHeights = ArrayList<Int>()

    /**
     * Params that fail this check are converted through generateLayoutParams(p) when a child is
     * added, which keeps the MarginLayoutParams casts in onMeasure and onLayout valid.
     */
    override fun checkLayoutParams(p: LayoutParams): Boolean {
        return p is MarginLayoutParams
    }

    override fun generateDefaultLayoutParams() = MarginLayoutParams(
        MarginLayoutParams.WRAP_CONTENT,
        MarginLayoutParams.WRAP_CONTENT
    )

    override fun generateLayoutParams(attrs: AttributeSet) = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams) = MarginLayoutParams(p)

    /**
     * Children in a row are aligned to the row's top edge. curT moves down by the row's stored
     * height plus the vertical spacing, and no spacing is added after the last row.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val lineCount = mAllViews.size
        // 当前左边的位置
        var curL = paddingLeft
        // 当前上边的位置
        var curT = paddingTop
        for (i in 0 until lineCount) {
            // 每行所有的view
            val views = mAllViews[i]
            // 每行最大高度
            val maxHeight = mLineHeights[i]
            for (j in views.indices) {
                val child = views[j]
                val curLp = child.layoutParams as MarginLayoutParams
                // 当前的左边
                curL += curLp.leftMargin
                // 当前的上边
                val curLeft = curT + curLp.topMargin
                // 当前的右边
                val curR = curL + child.measuredWidth
                // 当前的下边
                val curB = curT + curLp.topMargin + child.measuredHeight
                // 摆放view
                child.layout(curL, curLeft, curR, curB)
                // 每摆放一个view就将curL向后推 右边距 + 水平间距
                curL += child.measuredWidth + curLp.rightMargin + mHorizontalSpacing
            }
            curT += maxHeight + mVerticalSpacing
            curL = paddingLeft
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size that super sets here is provisional and is replaced by setMeasuredDimension at
        // the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 清空所有的viewList
        mAllViews.clear()
        // Both lists are rebuilt on every pass, because a view can be measured more than once
        // before it is laid out.
        mLineHeights.clear()
        // 当前ViewGroup的实际宽度
        var selfWidth = MeasureSpec.getSize(widthMeasureSpec)
        // 宽度的MeasureMode
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // 当前ViewGroup的实际高度
        val selfHeight = MeasureSpec.getSize(heightMeasureSpec)
        // 高度的MeasureMode
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // 当前ViewGroup占用的实际高度
        var realHeight = 0
        // 当前ViewGroup占用的实际宽度
        var realWidth = 0
        // 记录当前行的宽度
        var lineWidth = 0
        // 记录当前行最大高度
        var lineHeight = 0
        // 已计算的行数，首行之前不加垂直间隔
        var lineCount = 0
        // 每行的view
        var onLineViews = ArrayList<View>()
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // GONE children take no space. If the last child is GONE, the open row is closed here,
            // because the end-of-loop close below is never reached for it.
            if (childView.visibility == GONE) {
                if (i == childCount - 1) {
                    // 记录下最大行宽
                    realWidth = Math.max(lineWidth, realWidth)
                    // 计算一行的高度
                    lineCount++
                    realHeight += (if (lineCount == 1) 0 else mVerticalSpacing) + lineHeight
                    mLineHeights.add(lineHeight)
                    // 保存一行的view
                    mAllViews.add(onLineViews)
                }
                continue
            }
            val childLp = childView.layoutParams as MarginLayoutParams
            // Only padding is subtracted from the parent spec, so a child's margins are not taken
            // out of the space it may fill.
            val widthSpec = getChildMeasureSpec(
                widthMeasureSpec, paddingLeft + paddingRight, childLp.width
            )
            val heightSpec = getChildMeasureSpec(
                heightMeasureSpec, paddingTop + paddingBottom, childLp.height
            )
            childView.measure(widthSpec, heightSpec)
            // 当前view的实际宽度
            val childWidth = childView.measuredWidth + childLp.leftMargin + childLp.rightMargin
            // 当前view实际高度
            val childHeight =
                childView.measuredHeight + childLp.topMargin + childLp.bottomMargin
            // 行宽+子view实际宽度+水平间隔，当前前面为0，则没间隔
            val horizontalSpacing = if (lineWidth == 0) 0 else mHorizontalSpacing
            //判断是否需要换行
            if (widthMode == MeasureSpec.UNSPECIFIED || lineWidth + horizontalSpacing + childWidth
                <= selfWidth - paddingLeft - paddingRight
            ) {
                // 更新行宽
                lineWidth += horizontalSpacing + childWidth
                // 更新最大高度
                lineHeight = Math.max(lineHeight, childHeight)
                // 添加到每行view列表
                onLineViews.add(childView)
            } else {
                // This guard prevents storing an empty row when the very first visible child
                // already overflows the content width.
                if (onLineViews.isNotEmpty()) {
                    // 记录下最大行宽
                    realWidth = Math.max(lineWidth, realWidth)
                    // 计算Viewgroup最大高度
                    lineCount++
                    realHeight += (if (lineCount == 1) 0 else mVerticalSpacing) + lineHeight
                    // 记录下最大行高
                    mLineHeights.add(lineHeight)
                    // 保存一行的view
                    mAllViews.add(onLineViews)
                }
                // 把当前宽 赋值为新行的宽，为了后面使用
                lineWidth = if (childWidth > selfWidth - paddingLeft - paddingRight) {
                    selfWidth - paddingLeft - paddingRight
                } else {
                    childWidth
                }
                // 把最大高度赋值为新行的最大高度，为了后面使用
                lineHeight = childHeight
                // 清空值 重新添加值
                onLineViews = ArrayList()
                onLineViews.add(childView)
            }
            //如果当前布局是最后一个就将最后一行加入mAllViews当中
            if (i == childCount - 1) {
                // 记录下最大行宽
                realWidth = Math.max(lineWidth, realWidth)
                // 计算Viewgroup最大高度
                lineCount++
                realHeight += (if (lineCount == 1) 0 else mVerticalSpacing) + lineHeight
                // 记录下最大行高
                mLineHeights.add(lineHeight)
                // 保存一行的view
                mAllViews.add(onLineViews)
            }
        }
        // 宽度为wrap_content时，采用上面计算得出的最大行宽
        selfWidth = if (widthMode == MeasureSpec.EXACTLY) {
            selfWidth
        } else {
            realWidth + paddingLeft + paddingRight
        }
        // 高度为wrap_content时，采用上面计算得出的最大高度，需要加上PaddingTop和PaddingBottom
        realHeight = if (heightMode == MeasureSpec.EXACTLY) {
            selfHeight
        } else {
            realHeight + paddingTop + paddingBottom
        }
        setMeasuredDimension(selfWidth, realHeight)
    }
}

/*
 * CommonTitle variant fixed at the dp_44 height, whose second left title takes the leftover width
 * and truncates with an ellipsis.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.utils.UIUtils
import com.galtedex.core.utils.lazyNone

class PlayCommonTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CommonTitle(context, attrs) {

    private val titleHeight by lazyNone {
        resources.getDimension(R.dimen.dp_44).toInt()
    }

    override fun handleTitleSize() {
        val leftTitleWidth = getViewWidth(mTitleLeftTv)
        val rightTitleWidth = getViewWidth(mTitleRightTv) + getViewWidth(mTitleRight2Tv)
        // The tallest of the four title views; it is used to center them vertically.
        val leftTitleMaxHeight = getMaxHeight(mTitleLeftTv, mTitleLeft2Tv, mTitleRightTv,
                mTitleRight2Tv)
        // Leftover width after the left title, both right titles and a 28dp margin. For example, a
        // 360px title with views of 60, 50 and 40px, and 28dp = 84px at density 3, leaves 126px.
        val leftTitle2Width = (commonTitleWidth - leftTitleWidth - rightTitleWidth -
                UIUtils.dip2px(context, 28f)).toInt()
        mTitleLeft2Tv.width = leftTitle2Width
        val validTitleHeight = leftTitleMaxHeight
        // Equal top and bottom padding centers the tallest view within titleHeight and is never
        // under 2dp. For a 132px height and 60px content, the padding is 36px.
        val paddingTopBottom = ((titleHeight - validTitleHeight).coerceAtLeast(0) / 2).coerceAtLeast(UIUtils.dip2px(context, 2f))
        this.setPadding(
            paddingStart,
            paddingTopBottom,
            paddingEnd,
            paddingTopBottom
        )
    }

    override fun initView() {
        super.initView()
        val leftTitle2Tv = mTitleLeft2Tv
        leftTitle2Tv.isSingleLine = true
        leftTitle2Tv.ellipsize = TextUtils.TruncateAt.END
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored, so the title is always exactly titleHeight tall.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(titleHeight, View.MeasureSpec.EXACTLY))
    }
}

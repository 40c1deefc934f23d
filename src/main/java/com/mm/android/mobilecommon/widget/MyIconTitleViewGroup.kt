/*
 * Title bar that fades in as a page scrolls. setTitleScrollY maps the scroll offset to this view's
 * alpha, and the icon and user name become clickable only when that alpha passes 0.9. Child views
 * are looked up in onFinishInflate, which also starts the bar fully transparent. Methods that
 * touch those children must not run before inflation finishes, because the lateinit fields are
 * still unset.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mm.android.mobilecommon.R

/**
 * 我的模块页面title
 */
class MyIconTitleViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    lateinit var mIconIv: ImageView
    lateinit var mUserNameTv: TextView
    lateinit var mArrowIv: ImageView

    // 当view完全显示时，mScrollY的值
    var maxHeight: Float = resources.getDimension(R.dimen.mobile_common_my_part1_height) / 2
    val mClickAbilityLimit = 0.9f

    /**
     * A linear ramp clamped to 0..1. With maxHeight 200px, scrollY 50 gives 0.25, 250 gives 1, and
     * any value of 0 or below gives 0.
     */
    private fun calculate(scrollY: Int): Float {
        return if (scrollY > maxHeight) {
            1f
        } else if (scrollY > 0) {
            scrollY / maxHeight
        } else {
            0f
        }
    }

    private fun initData() {
        setTitleScrollY(0)
    }

    /**
     * 设置滑动后的 头像、标题的点击事件状态
     */
    private fun setClickAbility(alpha: Float) {
        if (alpha > mClickAbilityLimit) {
            mIconIv.isClickable = true
            mUserNameTv.isClickable = true
        } else {
            mIconIv.isClickable = false
            mUserNameTv.isClickable = false
        }
        // The arrow is never clickable, whatever the alpha.
        mArrowIv.isClickable = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mIconIv = findViewById<View>(R.id.title_login_icon) as ImageView
        mUserNameTv = findViewById(R.id.title_login_name)
        mArrowIv = findViewById<View>(R.id.title_arrow_iv) as ImageView
        initData()
    }

    fun setLoginName(name: String) {
        mUserNameTv.text = name
    }

    fun setTitleScrollY(scrollY: Int) {
        alpha = calculate(scrollY)
        setClickAbility(alpha)
        invalidate()
    }
}

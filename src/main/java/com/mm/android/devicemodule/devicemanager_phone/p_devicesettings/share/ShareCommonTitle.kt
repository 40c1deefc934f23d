/*
 * Inflates a title bar with a left icon, a centre title and a right text, forwards clicks on the
 * two sides to optional callbacks, and resizes the three parts after every measure pass. The
 * widths depend on which side actions are visible and are derived from the screen width rather
 * than this view's own width. The visibility setters switch between VISIBLE and INVISIBLE, and the
 * next measure pass applies the matching width rule.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.utils.UIUtils

/**
 * Title bar with a left icon action, a centered title and a right text action.
 */
class ShareCommonTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val leftAction: ImageView
    private val centerTitle: AppCompatTextView
    private val rightTitle: AppCompatTextView


    /**
     * Both start null, so clicks before a setter is called do nothing.
     */
    private var leftClickListener: (() -> Unit)? = null
    private var rightClickListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.share_common_title, this, true)
        leftAction = findViewById(R.id.left_container)
        centerTitle = findViewById(R.id.tv_center_title)
        rightTitle = findViewById(R.id.tv_right_title)
        leftAction.setOnClickListener { onLeftActionClick(it) }
        rightTitle.setOnClickListener { onRightActionClick(it) }

    }

    private fun onLeftActionClick(view: View) {
        leftClickListener?.invoke()

    }

    private fun onRightActionClick(view: View) {
        rightClickListener?.invoke()


    }


    /**
     * Worked example, assuming dp2px gives 3px per dp on a 1080px screen: left only gives a
     * 1080-300-72=708px title with 150px sides; both visible gives 1080-624-72=384px with 312px
     * sides; neither gives 1008px.
     */
    private fun updateLayoutWidths() {
        //获取屏幕宽度
        val screenWidth = context.resources.displayMetrics.widthPixels
        //仅左侧显示：两侧各预留50dp
        if (isVisibleView(leftAction) && !isVisibleView(rightTitle)) {
            // The invisible right side still reserves 50dp, matching the left, so the title sits
            // between equal margins.
            val argWidth =
                screenWidth - UIUtils.dp2px(context, 50f) * 2 - UIUtils.dp2px(context, 12f) * 2
            centerTitle.updateLayoutParams<LayoutParams> {
                width = argWidth
            }
            leftAction.updateLayoutParams<LayoutParams> {
                width = UIUtils.dp2px(context, 50f)
            }
            rightTitle.updateLayoutParams<LayoutParams> {
                width = UIUtils.dp2px(context, 50f)
            }
        }

        if (isVisibleView(leftAction) && isVisibleView(rightTitle)) {
            val argWidth =
                screenWidth - UIUtils.dp2px(context, 104f) * 2 - UIUtils.dp2px(context, 12f) * 2
            centerTitle.updateLayoutParams<LayoutParams> {
                width = argWidth
            }
            leftAction.updateLayoutParams<LayoutParams> {
                width = UIUtils.dp2px(context, 104f)
            }
            rightTitle.updateLayoutParams<LayoutParams> {
                width = UIUtils.dp2px(context, 104f)
            }
        }


        // INVISIBLE sides are switched to GONE here; a later setLeftActionVisible(true) or
        // setRightActionVisible(true) makes them VISIBLE again. With only the right side visible
        // no branch runs and the widths stay as they were.
        if (!isVisibleView(leftAction) && !isVisibleView(rightTitle)) {
            leftAction.visibility = GONE
            rightTitle.visibility = GONE
            val argWidth = screenWidth - UIUtils.dp2px(context, 12f) * 2
            centerTitle.updateLayoutParams<LayoutParams> {
                width = argWidth
            }

        }
    }


    private fun isVisibleView(view: View): Boolean {
        return view.visibility == View.VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Widths are recalculated after each measure, so visibility changes take effect on the
        // next layout pass.
        updateLayoutWidths()
    }


    fun setLeftActionClickListener(listener: () -> Unit) {
        this.leftClickListener = listener
    }

    fun setLeftActionVisible(visible: Boolean) {
        // INVISIBLE keeps the slot counted by ConstraintLayout; updateLayoutWidths only removes it
        // when both sides are hidden.
        leftAction.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }


    fun setRightActionClickListener(listener: () -> Unit) {
        this.rightClickListener = listener
    }

    fun setRightActionVisible(visible: Boolean) {
        rightTitle.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    fun setTextColorRight(@ColorRes colorId: Int) {
        rightTitle.setTextColor(
            if (colorId == 0) {
                // Passing 0 restores the shared title text colour selector instead of a specific
                // colour.
                resources.getColorStateList(R.color.mobile_common_title_text_color_selector)
            } else {
                resources.getColorStateList(colorId)
            }
        )
    }


    fun setTitleCenter(@StringRes stringId: Int) {
        centerTitle.setText(stringId)
    }

    fun setTitleRight(@StringRes stringId: Int) {
        rightTitle.setText(stringId)
    }


    fun setTitleCenter(text: String) {
        centerTitle.text = text
    }

    fun setTitleRight(text: String) {
        rightTitle.text = text
    }


}

/*
 * Builds a title bar by inflating LayoutIds.commonTitle into this FrameLayout and keeping
 * references to its left, right and sub-right images and its title, left and right texts. The
 * constructor reads the commonTitle styled attributes once to set images, texts, colors, sizes,
 * paddings and background. It hides every part except the left image when that part's attribute is
 * absent or empty. All six children send their clicks to this view's onClick, where the left image
 * or left text triggers the host Activity's back press. After construction, callers adjust single
 * parts through the setters, each of which null-checks and changes only the child it names.
 */
package com.galtedex.core.ui.title

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralrevel.common.ViewIds
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.StyleableAttrs
import com.galtedex.core.utils.ScreenUtils2

open class CommonTitle(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener {

    /**
     * These children come from the inflated layout. Each stays null if the layout lacks its id, so
     * every use goes through a safe call.
     */
    private var leftImage: ImageView? = null
    private var rightImage: ImageView? = null
    private var subRightImage: ImageView? = null
    private var titleText: TextView? = null
    private var leftText: TextView? = null
    private var rightText: TextView? = null

    val image_Left: ImageView?
        get() = this.leftImage

    val titleTextView: TextView?
        get() = this.titleText

    fun getmText_Left(): TextView? = this.leftText

    fun getmText_Right(): TextView? = this.rightText

    /**
     * The visibility getters fall back to 0, which is View.VISIBLE, so a missing child reads as
     * visible.
     */
    val leftImgVisible: Int
        get() = leftImage?.visibility ?: 0

    val rightImgVisible: Int
        get() = rightImage?.visibility ?: 0

    val leftTextVisible: Int
        get() = leftText?.visibility ?: 0

    val rightTextVisible: Int
        get() = rightText?.visibility ?: 0

    init {
        // Passing this as the root attaches the layout to this view, so view is this FrameLayout
        // and findViewById searches the inflated children.
        val view = LayoutInflater.from(context).inflate(LayoutIds.commonTitle, this)
        this.leftImage = view.findViewById(ViewIds.ivLeft)
        this.rightImage = view.findViewById(ViewIds.ivRight)
        this.subRightImage = view.findViewById(ViewIds.ivSubRight)
        this.titleText = view.findViewById(ViewIds.tvTitle)
        this.leftText = view.findViewById(ViewIds.tvLeft)
        this.rightText = view.findViewById(ViewIds.tvRight)
        // All six children route clicks to onClick, which tells them apart by id.
        this.leftImage?.setOnClickListener(this)
        this.rightImage?.setOnClickListener(this)
        this.subRightImage?.setOnClickListener(this)
        this.titleText?.setOnClickListener(this)
        this.leftText?.setOnClickListener(this)
        this.rightText?.setOnClickListener(this)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.commonTitle)
        // This is the shared fallback for the four horizontal paddings when an attribute is not
        // set: 18 passed through ScreenUtils2.dpToPx.
        val defaultPadding = ScreenUtils2.dpToPx(context, 18f)
        val leftTextPaddingLeft = typedArray.getDimensionPixelSize(StyleableAttrs.leftPaddingLeft, defaultPadding)
        val leftTextPaddingRight = typedArray.getDimensionPixelSize(StyleableAttrs.leftPaddingRight, defaultPadding)
        val rightTextPaddingLeft = typedArray.getDimensionPixelSize(StyleableAttrs.rightPaddingLeft, defaultPadding)
        val rightTextPaddingRight = typedArray.getDimensionPixelSize(StyleableAttrs.rightPaddingRight, defaultPadding)

        // -1 marks an unset resource attribute. Unlike the right-hand images, the left image has
        // no else branch, so without the attribute it keeps the visibility from the layout and
        // gets no padding.
        val leftImgRes = typedArray.getResourceId(StyleableAttrs.leftImage, -1)
        if (leftImgRes != -1) {
            leftImage?.setImageResource(leftImgRes)
            leftImage?.let {
                // Only left and right padding change here, and top and bottom keep the layout's
                // values. The right-hand images below get 0 on top and bottom instead.
                it.setPadding(leftTextPaddingLeft, it.paddingTop,
                        leftTextPaddingRight, it.paddingBottom)
            }
        }

        val rightImgRes = typedArray.getResourceId(StyleableAttrs.rightImage, -1)
        if (rightImgRes != -1) {
            rightImage?.setImageResource(rightImgRes)
            rightImage?.setPadding(rightTextPaddingLeft, 0, rightTextPaddingRight, 0)
        } else {
            rightImage?.visibility = View.INVISIBLE
        }

        val subRightImgRes = typedArray.getResourceId(StyleableAttrs.subRightImage, -1)
        if (subRightImgRes != -1) {
            subRightImage?.setImageResource(subRightImgRes)
            // The sub-right image reuses the right-side paddings, since no padding attributes of
            // its own are read.
            subRightImage?.setPadding(rightTextPaddingLeft, 0, rightTextPaddingRight, 0)
        } else {
            subRightImage?.visibility = View.INVISIBLE
        }

        val titleStr = typedArray.getString(StyleableAttrs.titleText)
        // A null or an empty title both hide the title view. setText, setTitle and setTextValue
        // make it visible again.
        if (!titleStr.isNullOrEmpty()) {
            titleText?.setText(titleStr)
        } else {
            titleText?.visibility = View.INVISIBLE
        }

        val leftTextStr = typedArray.getString(StyleableAttrs.leftText)
        if (!leftTextStr.isNullOrEmpty()) {
            leftText?.text = leftTextStr
            leftText?.setPadding(leftTextPaddingLeft, 0, leftTextPaddingRight, 0)
        } else {
            // A hidden left or right text is not shown again by setLeftText or setRightText alone.
            // The caller also needs setLeftTextVisible or setRightTextVisible with View.VISIBLE.
            leftText?.visibility = View.INVISIBLE
        }

        val rightTextStr = typedArray.getString(StyleableAttrs.rightText)
        if (!rightTextStr.isNullOrEmpty()) {
            rightText?.text = rightTextStr
            rightText?.setPadding(rightTextPaddingLeft, 0, rightTextPaddingRight, 0)
        } else {
            rightText?.visibility = View.INVISIBLE
        }

        // Here 0 means unset, so a color whose value is 0 (fully transparent black) given in XML
        // is ignored and the layout's color stays.
        val titleColor = typedArray.getColor(StyleableAttrs.titleTextColor, 0)
        if (titleColor != 0) {
            titleText?.setTextColor(titleColor)
        }
        val leftColor = typedArray.getColor(StyleableAttrs.leftTextColor, 0)
        if (leftColor != 0) {
            leftText?.setTextColor(leftColor)
        }
        // The right text falls back to the title color
        val rightColor = typedArray.getColor(StyleableAttrs.rightTextColor, titleColor)
        // If neither rightTextColor nor titleTextColor is set, rightColor is 0 and the layout's
        // color stays. If only the title color is set, the right text takes that color.
        if (rightColor != 0) {
            rightText?.setTextColor(rightColor)
        }
        // Sizes come back in pixels and are applied with COMPLEX_UNIT_PX so they are not scaled a
        // second time. A missing attribute or a size of 0 leaves the layout's size.
        var textSize = typedArray.getDimensionPixelSize(StyleableAttrs.titleTextSize, 0)
        if (textSize > 0) {
            titleText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }

        textSize = typedArray.getDimensionPixelSize(StyleableAttrs.leftTextSize, 0)
        if (textSize > 0) {
            leftText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        textSize = typedArray.getDimensionPixelSize(StyleableAttrs.rightTextSize, 0)
        if (textSize > 0) {
            rightText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        // The color is always applied and defaults to a transparent white. A titleBackground
        // resource set next replaces it, so the resource wins when both are given.
        val backgroundColor = typedArray.getColor(StyleableAttrs.titleBackgroundColor, 0x00FFFFFF)
        setBackgroundColor(backgroundColor)
        val resId = typedArray.getResourceId(StyleableAttrs.titleBackground, -1)
        if (resId != -1) {
            setBackgroundResource(resId)
        }
        // Recycling must come after the last read, because the array cannot be used once it is
        // returned to the pool.
        typedArray.recycle()
    }

    override fun onClick(v: View) {
        if (v.id == ViewIds.ivLeft || v.id == ViewIds.tvLeft) {
            // Only an Activity context triggers the back press. If the view was inflated with a
            // wrapping context such as a ContextThemeWrapper, this check fails and the click does
            // nothing.
            if (context is Activity) {
                (context as Activity).onBackPressed()
            }
        } else if (v.id != ViewIds.ivRight && (v.id != ViewIds.tvRight)
                && (v.id != ViewIds.tvTitle)) {
            v.id
        }
    }

    fun setLeftIcon(resId: Int) {
        leftImage?.visibility = View.VISIBLE
        leftImage?.setImageResource(resId)
    }

    /**
     * This clears all four paddings, including those applied from the left padding attributes
     * during construction.
     */
    fun setLeftIconNoPadding(resId: Int) {
        leftImage?.visibility = View.VISIBLE
        leftImage?.setImageResource(resId)
        leftImage?.setPadding(0, 0, 0, 0)
    }

    fun setLeftText(resId: Int) {
        leftText?.setText(resId)
    }

    fun setLeftText(text: String?) {
        leftText?.text = text
    }

    fun setLeftTextVisible(flag: Int) {
        leftText?.visibility = flag
    }

    fun setLeftVisible(visibility: Int) {
        leftImage?.visibility = visibility
    }

    fun setLeftTextColor(color: Int) {
        leftText?.setTextColor(color)
    }

    /**
     * Only the right image is enabled or disabled; the right text keeps its state.
     */
    fun setRightEnable(flag: Boolean) {
        rightImage?.isEnabled = flag
    }

    fun setRightIcon(resId: Int) {
        rightImage?.visibility = View.VISIBLE
        rightImage?.setImageResource(resId)
    }

    fun setRightText(resId: Int) {
        rightText?.setText(resId)
    }

    fun setRightText(text: String?) {
        rightText?.text = text
    }

    fun setRightTextVisible(flag: Int) {
        rightText?.visibility = flag
    }

    fun setRightTextColor(color: Int) {
        rightText?.setTextColor(color)
    }

    fun setRightVisible(visibility: Int) {
        rightImage?.visibility = visibility
    }

    fun setSubRightIcon(resId: Int) {
        subRightImage?.visibility = View.VISIBLE
        subRightImage?.setImageResource(resId)
    }

    fun setSubRightVisible(visibility: Int) {
        subRightImage?.visibility = visibility
    }

    fun setSubRightEnable(enable: Boolean) {
        subRightImage?.isEnabled = enable
    }

    /**
     * Each title setter forces VISIBLE because construction hides the title when no titleText
     * attribute is given.
     */
    fun setText(textId: Int) {
        titleText?.setText(textId)
        titleText?.visibility = View.VISIBLE
    }

    /**
     * This does the same as setText but takes a string; setTextValue below behaves the same way.
     */
    fun setTitle(value: String?) {
        titleText?.text = value
        titleText?.visibility = View.VISIBLE
    }

    fun setCommonTitleTextColor(textColor: Int) {
        titleText?.setTextColor(textColor)
    }

    fun setTextValue(value: String?) {
        titleText?.text = value
        titleText?.visibility = View.VISIBLE
    }

    fun setTitleAlpha(value: Float) {
        titleText?.alpha = value
    }

    /**
     * Selection changes how the image looks only if its drawable reacts to the selected state.
     */
    fun setLeftImgSelect(select: Boolean) {
        leftImage?.isSelected = select
    }

    fun setSubRightSelect(select: Boolean) {
        subRightImage?.isSelected = select
    }

    fun setOnTitleClickListener(onTvTitleClickListener: OnTitleClickListener?) {

    }

    interface OnTitleClickListener

    companion object {

    }
}

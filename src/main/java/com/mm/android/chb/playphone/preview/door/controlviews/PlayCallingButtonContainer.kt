/*
 * A LinearLayout that inflates its own layout holding an icon and a tip text, with both values
 * taken from XML attributes. The init block reads the attributes before inflating, so initViews
 * can apply them as soon as the children are bound. setIconRes later swaps only the shown icon.
 */
package com.mm.android.chb.playphone.preview.door.controlviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ids.IdRes2
import app.ids.StyleableIds
import app.ids.ViewIds

/**
 * @Description: 通话按钮容器（图标 + 提示文字）
 */
class PlayCallingButtonContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Stays 0 when the icon attribute is absent, and that 0 is passed straight to
     * setImageResource.
     */
    var mIconResId = 0
    var mTipContent: String? = null

    lateinit var mIconIv: ImageView
    lateinit var mTipTv: TextView

    init {
        val attributeArray = context.obtainStyledAttributes(attrs, StyleableIds.playCallingButtonContainer)
        mIconResId = attributeArray.getResourceId(StyleableIds.playCallingButtonContainerIcon, 0)
        mTipContent = attributeArray.getString(StyleableIds.playCallingButtonContainerTip)
        // The typed array must not be used after recycle, so both values are copied into fields
        // first.
        attributeArray.recycle()

        // attachToRoot is true, so the children are added to this container and the returned view
        // is the container itself.
        val view = LayoutInflater.from(context).inflate(ViewIds.playCallingButtonContainer, this, true)
        initViews(view)
    }

    private fun initViews(view: View) {
        mIconIv = view.findViewById(IdRes2.callingIcon)
        mTipTv = view.findViewById(IdRes2.callingTip)
        mIconIv.setImageResource(mIconResId)
        mTipTv.text = mTipContent
    }

    /**
     * Changes only the displayed image; mIconResId keeps the XML value.
     */
    fun setIconRes(resId: Int) {
        mIconIv.setImageResource(resId)
    }
}

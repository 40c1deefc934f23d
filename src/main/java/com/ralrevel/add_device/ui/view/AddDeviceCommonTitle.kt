/*
 * Holds a title bar's left image, right image, title text and right text. Each is an optional
 * view, and every setter acts on its view only when that view is non-null, otherwise doing
 * nothing. The title setters all show the title view and call alignByLineCount last, after the new
 * text is in place. The class is also its own click listener: it tells the actions apart by view
 * id, and the left image and left text lead to the hosting Activity's back handling.
 */
package com.ralrevel.add_device.ui.view

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralrevel.add_device.R
import com.ralrevel.add_device.ext.alignByLineCount

/**
 * Only subclasses can create it, because the constructor is protected.
 */
open class AddDeviceCommonTitle protected constructor() : FrameLayout(null), View.OnClickListener {
    private var leftImage: ImageView? = null
    private var rightImage: ImageView? = null
    private var titleText: TextView? = null
    private var rightText: TextView? = null

    fun getImage_Left(): ImageView? {
        return leftImage
    }

    /**
     * Reports 0, the value of View.VISIBLE, when there is no left image, so a missing view reads
     * the same as a shown one; the right image and right text getters below follow the same rule.
     */
    val leftImgVisible: Int
        get() = if (leftImage == null) 0 else leftImage!!.visibility

    val rightImgVisible: Int
        get() = if (rightImage == null) 0 else rightImage!!.visibility

    val rightTextVisible: Int
        get() = if (rightText == null) 0 else rightText!!.visibility

    fun getTitleClickListener(): TitleClickListener? {
        return null
    }

    fun getTitleTextView(): TextView? {
        return titleText
    }

    fun getmText_Right(): TextView? {
        return rightText
    }

    interface TitleClickListener

    companion object {
    }

    override fun onClick(v: View) {
        // The left image and left text share one action. It runs only when the context is an
        // Activity; with any other context the click does nothing.
        if (v.id == R.id.ivCommonTitleLeft || v.id == R.id.tvCommonTitleLeft) {
            if (getContext() is Activity) (getContext() as Activity).onBackPressed()
        } else if (v.id == R.id.ivCommonTitleRight || v.id == R.id.tvCommonTitleRight) {
        } else if (v.id == R.id.tvCommonTitleRight) {
        }
    }

    fun setCommonTitleTextColor(color: Int) {
        if (titleText != null) {
            titleText!!.setTextColor(color)
        }
    }

    /**
     * The left image is made visible before the drawable is set, so a hidden icon reappears once
     * it is given a resource; setRightIcon does the same for the right image.
     */
    fun setLeftIcon(resId: Int) {
        if (leftImage != null) {
            leftImage!!.setVisibility(VISIBLE)
            leftImage!!.setImageResource(resId)
        }
    }

    fun setLeftImgSelect(select: Boolean) {
        if (leftImage != null) {
            leftImage!!.setSelected(select)
        }
    }

    fun setLeftVisible(visible: Int) {
        if (leftImage != null) {
            leftImage!!.setVisibility(visible)
        }
    }

    fun setOnTitleClickListener(titleClickListener: TitleClickListener?) {
    }

    fun setRightEnable(enable: Boolean) {
        if (rightImage != null) {
            rightImage!!.setEnabled(enable)
        }
    }

    fun setRightIcon(resId: Int) {
        if (rightImage != null) {
            rightImage!!.setVisibility(VISIBLE)
            rightImage!!.setImageResource(resId)
        }
    }

    /**
     * Neither setRightText overload changes visibility, unlike the title setters; showing the
     * right text needs setRightTextVisible.
     */
    fun setRightText(stringResId: Int) {
        if (rightText != null) {
            rightText!!.setText(stringResId)
        }
    }

    fun setRightTextColor(color: Int) {
        if (rightText != null) {
            rightText!!.setTextColor(color)
        }
    }

    fun setRightTextVisible(visible: Int) {
        if (rightText != null) {
            rightText!!.setVisibility(visible)
        }
    }

    fun setRightVisible(visible: Int) {
        if (rightImage != null) {
            rightImage!!.setVisibility(visible)
        }
    }

    /**
     * setText, setTextValue and setTitle run the same three steps, differing only in taking a
     * resource id or a string.
     */
    fun setText(stringResId: Int) {
        if (titleText != null) {
            titleText!!.setText(stringResId)
            titleText!!.setVisibility(VISIBLE)
            titleText!!.alignByLineCount()
        }
    }

    fun setTextValue(title: String?) {
        if (titleText != null) {
            titleText!!.setText(title)
            titleText!!.setVisibility(VISIBLE)
            titleText!!.alignByLineCount()
        }
    }

    fun setTitle(title: String?) {
        if (titleText != null) {
            titleText!!.setText(title)
            titleText!!.setVisibility(VISIBLE)
            titleText!!.alignByLineCount()
        }
    }

    fun setTitleAlpha(alpha: Float) {
        if (titleText != null) {
            titleText!!.setAlpha(alpha)
        }
    }

    fun setRightText(title: String?) {
        if (rightText != null) {
            rightText!!.setText(title)
        }
    }
}

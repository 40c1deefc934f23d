/*
 * Shows an icon, a title and an optional tip from one inflated layout, filling them once from the
 * ArcItemView styled attributes during construction. Callers can later replace the icon, title or
 * tip by resource id or string.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.android.devicemodule.R

class ARCItemInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var tipView: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_arc_view_info_item, this)
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)
        tipView = findViewById(R.id.tip)

        // A missing icon attribute gives resource id 0 and a missing title gives an empty string.
        // The typed array is recycled at the end of init, so every attribute read has to come
        // before that call.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ArcItemView)
        iconView?.setImageResource(typeArray.getResourceId(R.styleable.ArcItemView_icon, 0))
        titleView?.text = typeArray.getString(R.styleable.ArcItemView_title) ?: ""

        val tip = typeArray.getString(R.styleable.ArcItemView_tip).orEmpty()
        // An absent or empty tip hides the tip view with GONE so it takes no space. A later
        // setTipText call changes only the text, not this visibility.
        if (TextUtils.isEmpty(tip)) {
            tipView?.visibility = GONE
        } else {
            tipView?.text = typeArray.getString(R.styleable.ArcItemView_tip) ?: ""
        }
        typeArray.recycle()
    }

    fun setImageResource(resId: Int) {
        this.iconView?.setImageResource(resId)
    }

    fun setText(resId: Int) {
        this.titleView?.setText(resId)
    }

    fun setTipText(resId: Int) {
        this.tipView?.setText(resId)
    }

    fun setText(resStr: String) {
        this.titleView?.setText(resStr)
    }

    fun setTipText(resStr: String) {
        this.tipView?.setText(resStr)
    }


}

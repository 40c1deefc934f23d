/*
 * A selectable row with a title, a left image, a check icon and a divider. It reads its settings
 * from the amci XML attributes, then inflates item_amci into itself. initViews binds the child
 * views and pushes the stored values through the public setters, so XML and code go through the
 * same setters. Tapping the row container flips the selected flag, swaps the check drawable and
 * then notifies the listener.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.ralrevel.add_device.R

class AddDeviceMessageConfigItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var type:String?=null
    private var title: String? = null
    private var leftImageId: Int? = null
    private var showDivider: Boolean? = null

    private var titleText: TextView? = null
    private var leftImage: ImageView? = null
    private var checkIcon: ImageView? = null
    private var divider: View? = null
    private var container:LinearLayout?=null
    private var selected:Boolean = false
    private var listener: ItemClickListener? = null
    /**
     * The TypedArray is recycled as soon as its three values are read; a missing leftImage gives 0
     * and a missing showDivider gives false.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.amci)
        title = a.getString(R.styleable.amci_text)
        leftImageId = a.getResourceId(R.styleable.amci_leftImage, 0)
        showDivider = a.getBoolean(R.styleable.amci_showDivider, false)
        a.recycle()
        LayoutInflater.from(context).inflate(R.layout.item_amci, this)
        initViews()
    }

    private fun initViews() {
        container = findViewById(R.id.llAmciContainer)
        checkIcon = findViewById(R.id.ivAmciIcon)
        leftImage = findViewById(R.id.ivAmciLeftImage)
        titleText = findViewById(R.id.tvAmciText)
        divider = findViewById(R.id.vAmciLine)

        setTitle(title)
        setShowDivider(showDivider)
        setLeftImage(leftImageId)
        container?.setOnClickListener {
            // toggles the selection and updates the check icon
            setViewSelected((!selected) as Boolean?)
            listener?.onItemClick(this)
        }
    }
    interface ItemClickListener {
        fun onItemClick(view: AddDeviceMessageConfigItemView)
    }
    // 供外部调用设置监听器
    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    fun setViewSelected(selected: Boolean?){
        // A null argument counts as false for both the flag and the icon.
        this.selected = selected?:(false)
        checkIcon?.setImageResource(if (selected?:(false)) R.drawable.ic_check_selected else R.drawable.ic_check_normal)
    }
    fun setViewSelected(selected: Boolean){
        // Changes the flag without touching the check icon; the Boolean? overload keeps both in
        // step.
        this.selected = selected
    }
    fun isViewSelected():Boolean{
        return this.selected
    }

    fun setTitle(title: String?) {
        this.title = title
        titleText?.text = this.title?:""
    }

    fun setLeftImage(@DrawableRes resId: Int?) {
        leftImageId = resId
        // A null id is passed on as 0, which leaves the image with no drawable.
        leftImage?.setImageResource(resId?:0)
    }

    fun setShowDivider(show: Boolean?) {
        showDivider = show
        divider?.visibility = if (show == true) VISIBLE else GONE
    }
    fun setDividerVisible(show: Boolean) {
        // Unlike setShowDivider, this changes only the divider's visibility and keeps the stored
        // showDivider value.
        divider?.visibility = if (show == true) VISIBLE else GONE
    }
}

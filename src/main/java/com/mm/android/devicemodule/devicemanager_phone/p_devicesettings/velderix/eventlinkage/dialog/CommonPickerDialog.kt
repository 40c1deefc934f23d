/*
 * Base bottom dialog fragment that hosts a subclass-built picker view inside a shared layout.
 * onCreate reads the animation style, title and right-button flag from the arguments.
 * onViewCreated then sizes the window, wires the title bar and swaps the layout's placeholder for
 * the result of createPickerView. confirmClickListener is bound during onViewCreated, so it must
 * be set before the view is created; confirmCallback is looked up only when onClick sees the
 * callback button.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mm.android.mobilecommon.base.BaseDialogFragment
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StyleIds

abstract class CommonPickerDialog<Picker : View> : BaseDialogFragment(), View.OnClickListener {
    /**
     * Set only when createPickerView returns a view; otherwise stays null.
     */
    var pickerView: Picker? = null
        private set
    var confirmClickListener: View.OnClickListener? = null
    var confirmCallback: (() -> Unit)? = null
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    var title: String? = null
        private set
    private var showTitleRightButton = false
    private val cancelListener = View.OnClickListener { onCancelClick(this@CommonPickerDialog, it) }

    abstract fun createPickerView(dialog: CommonPickerDialog<Picker>): Picker?

    private fun onCancelClick(dialog: CommonPickerDialog<*>, view: View) {
        dialog.dismiss()
    }

    private fun onCloseClick(dialog: CommonPickerDialog<*>, view: View) {
        dialog.dismiss()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Reacts only to the callback button: the dialog is dismissed first, then confirmCallback
     * runs. A null view maps to id -1 and does nothing.
     */
    override fun onClick(view: View?) {
        val id = view?.id ?: -1
        if (id == ResourceIds.callbackButton) {
            dismiss()
            confirmCallback?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the no-animation flag is set, the alternative style is used; the second setStyle
        // call is the one that takes effect.
        var style = StyleIds.pickerDialogStyle
        setStyle(0, style)
        if (arguments?.getBoolean("COMMON_PICKER_DIALOG_NO_ANIMATION", false) == true) {
            style = StyleIds.pickerDialogNoAnimationStyle
        }
        setStyle(0, style)
        title = arguments?.getString("COMMON_PICKER_DIALOG_TITLE")
        showTitleRightButton = arguments?.getBoolean("COMMON_PICKER_DIALOG_SHOW_TITLE_RIGHT_BUTTON", false) == true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(ResourceIds2.pickerDialogLayout, null)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Transparent background, full width, height wrapping content, anchored to the bottom; a
        // tap outside closes the dialog.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(0))
            val attrs = window.attributes
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attrs.gravity = Gravity.BOTTOM
            dialog!!.window!!.attributes = attrs
        }

        view.findViewById<TextView>(ResourceIds.titleText).text = title
        val viewTitleRight = view.findViewById<TextView>(ResourceIds.titleRightButton)
        val imgTitleClose = view.findViewById<TextView>(ResourceIds.titleCloseButton)
        // Bound once here, so a confirmClickListener assigned later is not picked up.
        viewTitleRight.setOnClickListener(confirmClickListener)
        imgTitleClose.setOnClickListener { onCloseClick(this@CommonPickerDialog, it) }
        // The picker takes the placeholder's child index, so it keeps the placeholder's position
        // in the layout. If createPickerView returns null, the placeholder stays.
        val pickerPlaceholderView = view.findViewById<View>(ResourceIds.pickerPlaceholder)
        val parent = pickerPlaceholderView.parent as ViewGroup
        val index = parent.indexOfChild(pickerPlaceholderView)
        val pickerView = createPickerView(this@CommonPickerDialog)
        if (pickerView != null) {
            this.pickerView = pickerView
            parent.removeViewAt(index)
            parent.addView(pickerView, index)
        }
    }
}

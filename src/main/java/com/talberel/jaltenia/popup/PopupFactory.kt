/*
 * Creates ListPopup instances with the dark flag off and wrap-content height. show returns the
 * same result as create with the default width and max height.
 */
package com.talberel.jaltenia.popup

import android.content.Context
import android.view.ViewGroup
import popup.PopupController
import popup.PopupItem2

object PopupFactory {

    @JvmStatic
    fun <T: PopupItem2> show(
        context: Context,
        items: List<T>,
        listener: OnItemClickListener2<T>,
    ): ListPopup<T> {
        return create(context, items, listener)
    }

    @JvmStatic
    fun <T: PopupItem2> create(
        context: Context,
        items: List<T>,
        listener: OnItemClickListener2<T>,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        maxHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ): ListPopup<T> {
        return ListPopup(context, items, width, ViewGroup.LayoutParams.WRAP_CONTENT, maxHeight, false, listener)
    }

    /**
     * Callback for a chosen row. It receives the row's position, its item and the popup's
     * controller, through which it can dismiss the popup.
     */
    interface OnItemClickListener2<T: PopupItem2> {
        fun onItemClick(position: Int, item: T, popup: PopupController)
    }
}

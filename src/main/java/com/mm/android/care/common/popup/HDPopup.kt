/*
 * Factories that build popups with preset styles: a custom-content popup and a list popup, each in
 * a light and a dark form. Each factory only constructs. Callers chain setters, supply content
 * where needed, and call show().
 */
package com.mm.android.care.common.popup

import android.content.Context
import android.view.ViewGroup

/**
 * desc : HDPopup静态调用类
 */
object HDPopup {

    /**
     * Receives the row position, its item and the popup, so the handler can call dismiss().
     */
    interface OnPopItemClickListener<T : PopupItem>{
        fun onItemClick(position: Int, item: T, popup: IHDPopup)
    }

    /**
     * 通用自定义内容类型Poup
     * Popup的内容由contentView决定
     * 需注意contentView的size必须确定
     */
    @JvmStatic
    @JvmOverloads
    fun popup(context: Context, width: Int = ViewGroup.LayoutParams.WRAP_CONTENT): HDCommonPopup {
        // Height stays WRAP_CONTENT; content must be set through contentView() before show().
        return HDCommonPopup(context, width)
    }

    /**
     * 通用自定义内容类型Poup(灰色)
     * Popup的内容由contentView决定
     * 需注意contentView的size必须确定
     */
    @JvmStatic
    @JvmOverloads
    fun popupDark(context: Context, width: Int = ViewGroup.LayoutParams.WRAP_CONTENT): HDCommonPopup {
        // Same as popup() except that isDark is true.
        return HDCommonPopup(context, width, isDark = true)
    }

    /**
     * Popup的内容由contentView决定
     * size需注意contentView的size必须确定
     */
    @JvmStatic
    @JvmOverloads
    fun <T : PopupItem> popupList(context: Context, items: List<T>, listener: OnPopItemClickListener<T>, width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, maxHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT): HDListPopup<T> {
        // Height stays WRAP_CONTENT; only maxHeight limits the list, which scrolls beyond it.
        // popupListDark differs only in isDark.
        return HDListPopup(context, items, width, maxHeight = maxHeight, listener = listener, isDark = false)
    }

    /**
     * Popup的内容由contentView决定
     * size需注意contentView的size必须确定
     */
    @JvmStatic
    @JvmOverloads
    fun <T : PopupItem> popupListDark(context: Context, items: List<T>, listener: OnPopItemClickListener<T>, width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, maxHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT): HDListPopup<T> {
        return HDListPopup(context, items, width, maxHeight = maxHeight, listener = listener, isDark = true)
    }
}

/*
 * Declares a popup type, generic over its pop items, that extends the common popup base.
 */
package com.jaltenia.sdk.widget.popwindow

class HuaPopupWindow<T : PopItem> : HuaCommonPopup() {
    companion object {
        fun computeItemSpacing(popupWindow: HuaPopupWindow<out PopItem>?): Int {
            throw NullPointerException()
        }
    }
}

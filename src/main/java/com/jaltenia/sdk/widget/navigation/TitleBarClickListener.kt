/*
 * Marker type passed to HuaCommonTitle.setTitleBarClickListener; it declares no callbacks.
 */
package com.jaltenia.sdk.widget.navigation

interface TitleBarClickListener {
}

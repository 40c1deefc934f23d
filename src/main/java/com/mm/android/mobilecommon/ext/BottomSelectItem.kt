/*
 * Row model for the bottom select dialog, whose row taps toggle isSelected.
 */
package com.mm.android.mobilecommon.ext

data class BottomSelectItem(
    var key: String?,
    var title: String?,
    var isSelected: Boolean = false
)

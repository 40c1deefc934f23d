package com.mm.android.mobilecommon.widget.recyclerview.widget

/**
 * This module's name for com.mm.android.care.common.widget.recyclerview.widget.DefaultItemDecoration.
 */
class DefaultItemDecoration @JvmOverloads constructor(color: Int, width: Int = 0, height: Int = 1) :
    com.mm.android.care.common.widget.recyclerview.widget.DefaultItemDecoration(color, width, height)

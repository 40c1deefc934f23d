package com.mm.android.mobilecommon.dialog.adapter

/** One choice of a list dialog: its text and its position in the list given. */
data class SelectBean(val value: String, val index: Int)

package com.mm.android.mobilecommon.ext

/** The choice made in a bottom list dialog: its index and text. */
fun interface BottomDialogItemClickListener {
    fun itemClick(position: Int, item: String)
}

/** The choice made in a bottom list or picker of items: its index and item. */
fun interface BottomDialogItemClickListenerV2<T> {
    fun itemClick(position: Int, item: T)
}

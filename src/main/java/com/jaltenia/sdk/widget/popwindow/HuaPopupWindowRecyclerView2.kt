/*
 * Acts as a factory function object. Each invoke builds a new RecyclerView that wraps its content
 * and stacks items in a list with spacing between them.
 */
package com.jaltenia.sdk.widget.popwindow

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class HuaPopupWindowRecyclerView2(
    private val context: Context,
    private val popupWindow: HuaPopupWindow<PopItem>
) : () -> RecyclerView {
    override fun invoke(): RecyclerView {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // A LinearLayoutManager built from only a context lays items out vertically.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(PopupItemDecoration(HuaPopupWindow.computeItemSpacing(null)))
        // Tells RecyclerView that adapter content changes do not change the list's own size.
        recyclerView.setHasFixedSize(true)

        return recyclerView
    }
}

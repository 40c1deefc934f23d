/*
 * Builds a list popup: a recycler view with a linear layout, a divider decoration and a
 * PopupAdapter over the given items, clipped to a rounded outline and set as the popup's content.
 * The adapter receives the popup itself and the click listener, along with the dark flag and
 * whether icons are shown.
 */
package com.talberel.jaltenia.popup

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.LinearLayoutManager
import popup.PopupItem2

class ListPopup<T: PopupItem2>(
    context: Context,
    items: List<T>,
    width: Int  = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    maxHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    isDark: Boolean = false,
    listener: PopupFactory.OnItemClickListener2<T>,
) : HDCommonPopup(
    context,
    width,
    height,
    isDark
) {
    private val dark2 = isDark
    /**
     * Whether icons are shown is decided from the first item alone. An empty list counts as having
     * no icons, and the same flag goes to both the decoration and the adapter.
     */
    init {
        // 判断数据是否有icon
        val hasIcon = items.firstOrNull()?.getIcon() !=null
        // 构建recyclerview
        val recyclerView = MaxHeightRecyclerView(context, maxHeight)
        recyclerView.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            layoutManager = LinearLayoutManager(context)
            // 添加分割线
            val decoration = PopupItemDecoration(context, isDark, hasIcon)
            addItemDecoration(decoration)
            setHasFixedSize(true)
            adapter = PopupAdapter(items, hasIcon, this@ListPopup, dark2, listener)
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The corner radius is half the arrow width reported by the base popup; with
                    // clipToOutline set, the list's children are cut to these corners.
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        getArrowWidth().toFloat() / 2
                    )
                }
            }
            clipToOutline = true
        }
        setContentView2(recyclerView)
    }
}

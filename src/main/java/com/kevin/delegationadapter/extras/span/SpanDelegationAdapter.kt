/*
 * Installs a span size lookup when the list uses a GridLayoutManager, so each row's width comes
 * from its delegate.
 */
package com.kevin.delegationadapter.extras.span

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kevin.delegationadapter.DelegationAdapter
import grid.SpanSizeProvider

/**
 *
 * 请配合GridLayoutManager使用
 */
open class SpanDelegationAdapter
@JvmOverloads
constructor(
        hasConsistItemType: Boolean = false
) : DelegationAdapter(hasConsistItemType) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        val manager = layoutManager as? GridLayoutManager
        // Other layout managers are left untouched.
        if (manager!=null){
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example: with spanCount 3, a SpanSizeProvider returning 1 puts three such
                    // items on a row, while any other delegate gets 3 and fills the row alone.
                    val delegate = g().a(getItemViewType(position))
                    if (delegate is SpanSizeProvider) {
                        return (delegate as SpanSizeProvider).spanSize()
                    }
                    return manager.spanCount
                }
            }
        }
    }
}

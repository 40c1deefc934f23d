/*
 * Adapter for plain string tabs whose selection is tracked by position; changeSelect stores the
 * new index and refreshes the whole list so that only that row is marked selected.
 */
package com.mm.android.mobilecommon.widget.filter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.widget.recyclerview.base.BaseRecycleAdapter

class FilterItemAdapter(context: Context) : BaseRecycleAdapter<String>(context, R.layout.common_layout_filter_tab_item) {

    /**
     * Starts at 0, so the first tab is selected before any call.
     */
    var selectPosition = 0;

    fun changeSelect(selectPosition: Int) {
        this.selectPosition = selectPosition
        notifyDataSetChanged()
    }

    fun getSelect(): Int {
        return selectPosition;
    }

    override fun convert(holder: View, data: String, position: Int) {
        holder.findViewById<TextView>(R.id.tv_tab_name).apply {
            text = data
            isSelected = position == selectPosition
        }
    }

}

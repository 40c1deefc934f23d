/*
 * Grid adapter for filter tabs that shows each entry's name and marks as selected the entry whose
 * code equals selectCode.
 */
package com.mm.android.mobilecommon.widget.filter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.widget.recyclerview.base.BaseRecycleAdapter

class ComplexFilterItemAdapter(context: Context) : BaseRecycleAdapter<FilterEntity>(context, R.layout.common_layout_filter_tab_item) {

    /**
     * Selection is kept by code, not by position, so "-1" selects nothing unless an entry uses
     * that code.
     */
    var selectCode: String = "-1"

    fun changeSelect(code: String) {
        selectCode = code
        notifyDataSetChanged()
    }

    fun getSelect(): String {
        return selectCode
    }

    override fun convert(holder: View, data: FilterEntity, position: Int) {
        holder.findViewById<TextView>(R.id.tv_tab_name)?.text = data.name
        holder.findViewById<TextView>(R.id.tv_tab_name)?.isSelected = data.code == selectCode
    }

}

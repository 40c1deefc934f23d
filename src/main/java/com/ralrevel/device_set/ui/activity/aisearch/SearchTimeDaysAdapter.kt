/*
 * Shows day-range options as rows, each with a label and a check mark that appears only where the
 * item's days equal selectedDays. A tapped row hands its item to onItemClick. The adapter never
 * changes selectedDays or its list, so the shown check only changes when a new adapter is built.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import resources4.LayoutIds
import resources4.ViewIds

/**
 * If several items share the selected day count, each of them shows the check.
 */
class SearchTimeDaysAdapter(
    private val items: List<SearchTimePopItem>,
    private val selectedDays: Int,
    private val onItemClick: (SearchTimePopItem) -> Unit
) : RecyclerView.Adapter<SearchTimeDaysAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkIcon: ImageView = itemView.findViewById(ViewIds.ivChecked)
        val tvLabel: TextView = itemView.findViewById(ViewIds.tvLabel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.itemSearchTimeDays, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvLabel.text = item.name
        // INVISIBLE keeps the icon's space, so labels stay in the same place whether the row is
        // checked or not.
        holder.checkIcon.visibility = if (item.days == selectedDays) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}

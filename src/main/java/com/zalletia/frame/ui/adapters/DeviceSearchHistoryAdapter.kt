/*
 * Shows search history strings in reverse of the stored order, so the last entry passed to setData
 * appears at the top. A tap goes from the holder's click listener back to the adapter, which maps
 * the position with the same reversal and hands the string to the callback set by setOnItemClick.
 */
package com.zalletia.frame.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.frame.R

class DeviceSearchHistoryAdapter : RecyclerView.Adapter<DeviceSearchHistoryAdapter.HistoryViewHolder>() {
    private val dataList = ArrayList<String>()
    private var onItemClick: ((String) -> Unit)? = null

    private fun itemClick(position: Int) {
        // Mirrors the reversal in onBindViewHolder: with three entries, position 0 maps to index
        // 2.
        onItemClick?.invoke(dataList[itemCount - 1 - position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
                                              View.OnClickListener {
        val tvHistory: TextView = itemView.findViewById(R.id.tv_history)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * The adapter is reached through a cast of bindingAdapter, so this holder works only
         * inside a DeviceSearchHistoryAdapter.
         */
        override fun onClick(view: View?) {
            (bindingAdapter as DeviceSearchHistoryAdapter).itemClick(bindingAdapterPosition)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<String>) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // are not seen until setData runs again.
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setOnItemClick(onItemClick: (String) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.tvHistory.text = dataList[dataList.size - 1 - position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        return HistoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_device_search_history, parent, false)
        )
    }
}

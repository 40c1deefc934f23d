/*
 * Shows a list of FunctionItem entries, using each item's id as its view type so that an id of -1
 * becomes a header row and any other id becomes a function row. Assigning dataList redraws the
 * whole list. Binding fills the row from its item and sends taps on the row to that item's own
 * onClick.
 */
package com.zalletia.frame.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.zalletia.frame.R
import com.zalletia.frame.beans.FunctionItem

class FunctionNetworkAdapter(
    var parentFG: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The setter calls notifyDataSetChanged, so every visible row is rebound on each assignment
     * and no per-item change animations run.
     */
    var dataList: List<FunctionItem> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int {
        // The id doubles as the view type: -1 selects the header layout, and any other id such as
        // 5 selects item_function. Items with different ids therefore land in separate recycling
        // pools even though they share one layout.
        return dataList[position].id
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = dataList[position]
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind(item)
            }
            is ItemViewHolder -> {
                holder.bind(item)
            }
        }
        // The listener is set again on every bind, so a recycled holder calls the onClick of the
        // item it now shows, not the previous one.
        holder.itemView.setOnClickListener {
            item.onClick()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        if (viewType == -1) {
            return HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false))
        } else {
            return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_function, parent, false))
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: FunctionItem) {
            // A titleRes of -1 marks a header with no title; the text is cleared so a recycled
            // header does not keep an old title, and -1 is never passed to setText as a resource
            // id.
            if (item.titleRes == -1) {
                itemView.findViewById<TextView>(R.id.tv_header).text = ""
            } else {
                itemView.findViewById<TextView>(R.id.tv_header).setText(item.titleRes)
            }
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: FunctionItem) {
            // Unlike the header, titleRes and icon are used directly here, so function rows need
            // valid string and drawable resources.
            itemView.findViewById<TextView>(R.id.tv_title).setText(item.titleRes)
            itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.icon)
            itemView.findViewById<View>(R.id.red_dot).visibility =
                if (item.redPoint) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.iv_corner).visibility =
                if (item.showCorner) View.VISIBLE else View.GONE
        }
    }
}

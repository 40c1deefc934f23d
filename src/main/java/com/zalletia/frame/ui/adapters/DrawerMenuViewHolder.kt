/*
 * Holder variants for the drawer menu, one per MenuItem kind. Each bind casts the item to its own
 * kind, so it relies on DrawerMenuAdapter pairing layouts and holders by the same view type; a
 * mismatch throws ClassCastException.
 */
package com.zalletia.frame.ui.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.frame.R
import com.zalletia.frame.beans.DrawerMainMenuItem
import com.zalletia.frame.beans.DrawerSubMenuItem
import com.zalletia.frame.beans.DrawerTitleItem
import com.zalletia.frame.beans.MenuItem

sealed class DrawerMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: MenuItem)

    class Main(view: View) : DrawerMenuViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.iv_icon)
        private val title: TextView = view.findViewById(R.id.tv_title)
        private val tvAbnormalCount: TextView = view.findViewById(R.id.tv_abnormal_count)
        override fun bind(item: MenuItem) {
            item as DrawerMainMenuItem
            icon.setImageResource(item.icon)
            // Both the icon and the whole row carry the selected state, so selector drawables on
            // either one can react to it.
            icon.isSelected = item.isSelected
            itemView.isSelected = item.isSelected
            title.text = item.title
            val abnormalCount = item.abnormalCount
            if (abnormalCount > 0) {
                tvAbnormalCount.visibility = View.VISIBLE
                // The badge text is capped: 5 shows "5" and 150 shows "99+", while zero or a
                // negative count hides the badge.
                tvAbnormalCount.text = if (abnormalCount <= 99) {
                    abnormalCount.toString()
                } else {
                    "99+"
                }
            } else {
                tvAbnormalCount.visibility = View.GONE
            }
        }
    }

    class Title(view: View) : DrawerMenuViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.tv_title)
        override fun bind(item: MenuItem) {
            item as DrawerTitleItem
            title.text = item.title
        }
    }

    class Sub(view: View) : DrawerMenuViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.iv_icon)
        private val title: TextView = view.findViewById(R.id.tv_title)
        override fun bind(item: MenuItem) {
            item as DrawerSubMenuItem
            icon.setImageResource(item.icon)
            title.text = item.title
            // The listener is replaced on every bind, so a recycled row always calls the item it
            // currently shows.
            itemView.setOnClickListener {
                item.onClick()
            }
        }
    }
}

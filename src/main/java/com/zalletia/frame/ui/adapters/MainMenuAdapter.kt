/*
 * Shows a fixed list of MainMenuBean entries as menu cells, using a layout with a tag image when
 * the bean has a tagIcon. Each holder sets its cell width to a quarter of the screen width minus
 * 56dp, and sends clicks to the bean at the holder's position at click time.
 */
package com.zalletia.frame.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalletia.frame.R
import com.zalletia.frame.beans.MainMenuBean
import com.zalletia.frame.utils.dp2px

class MainMenuAdapter(private val mList: List<MainMenuBean>) :
    RecyclerView.Adapter<MainMenuAdapter.MainMenuHolder>() {

    override fun getItemCount(): Int = mList.size

    override fun getItemViewType(position: Int): Int {
        // Type 1 means a tagIcon is present and inflates item_home_main_menu_tag. Type 0 uses the
        // plain layout, where ivTag may be null.
        return if (mList[position].tagIcon == null) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: MainMenuHolder, position: Int) {
        val mainMenuBean = mList[position]
        holder.ivMenu.setImageResource(mainMenuBean.icon)
        mainMenuBean.tagIcon?.let {
            // The ?. call skips setting the tag image when this holder's layout has no iv_tag
            // view.
            holder.ivTag?.setImageResource(it)
        }
        holder.tvMenu.text = mainMenuBean.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainMenuHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            if (viewType == 1) R.layout.item_home_main_menu_tag else R.layout.item_home_main_menu,
            parent, false
        )
        return MainMenuHolder(view)
    }

    inner class MainMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val tvMenu: TextView = itemView.findViewById(R.id.tv_menu)
        val ivMenu: ImageView = itemView.findViewById(R.id.iv_menu)
        val ivTag: ImageView? = itemView.findViewById(R.id.iv_tag)

        init {
            val ctx = itemView.context
            val width = ctx.resources.displayMetrics.widthPixels
            // Integer division drops any remainder. For example, on a 1080px-wide screen where
            // dp2px(56) gives 168, each cell is (1080 - 168) / 4 = 228px wide.
            val itemWidth = (width - ctx.dp2px(56)) / 4
            // Inflating with a parent and attachToRoot false gives the root view layout params
            // from that parent, so they are present here to be edited.
            val layoutParams = itemView.layoutParams
            layoutParams.width = itemWidth
            itemView.layoutParams = layoutParams
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The position is read when the click happens, so a row that has moved still maps to
            // the bean now shown.
            mList[bindingAdapterPosition].onClick()
        }
    }
}

/*
 * Holds a function row's icon, title and optional red-dot views, looked up once when the holder is
 * created. redDot is nullable because findViewById returns null when the layout has no red_dot
 * view.
 */
package com.zalletia.frame.ui.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalletia.frame.R

class FunctionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ivIcon: ImageView
    val tvTitle: TextView
    val redDot: View?

    init {
        ivIcon = view.findViewById(R.id.iv_icon)
        tvTitle = view.findViewById(R.id.tv_title)
        redDot = view.findViewById(R.id.red_dot)
    }
}

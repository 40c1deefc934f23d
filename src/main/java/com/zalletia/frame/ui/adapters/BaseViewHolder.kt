package com.zalletia.frame.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The row holder of BaseRecycleAdapter: the row view only; the adapter binds it. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/*
 * Maps the mode from BaseFrameAdapter.getItemMode to a card background: 0 head, -1 tail, -2
 * single, and any other position a middle card.
 */
package com.zalletia.frame.ui.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zalletia.frame.R

abstract class BaseFrameViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    protected fun getBackgroundResource(mode: Int): Int {
        return when (mode) {
            0 -> R.drawable.bg_frame_head_card
            -1 -> R.drawable.bg_frame_tail_card
            -2 -> R.drawable.bg_frame_single_card
            else -> R.drawable.bg_frame_middle_card
        }
    }
}

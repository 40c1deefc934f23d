/*
 * Holds one row inflated from layout_train_video_bottom_slogan, using the parent's layout params
 * without attaching to it.
 */
package com.zalletia.frame.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalletia.frame.R
import com.zalletia.frame.ui.adapters.BaseViewHolder

class SloganViewHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.layout_train_video_bottom_slogan,
        parent,
        false
    )
)

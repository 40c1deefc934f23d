/*
 * Binds PreviewMenuItem entries to list rows that show a name, an icon and a check mark visible
 * only for the selected item. The view holder looks up its three views when it is constructed, and
 * the bind step fills them for each position.
 */
package com.mm.android.chb.playmodule.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mm.android.chb.playphone.preview.audio.PreviewMenuItem
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder

import app.ids.IdRes2

class SoundSourceListAdapter protected constructor() :
        BaseSingleTypeAdapter<PreviewMenuItem, SoundSourceListAdapter.SoundSourceListViewHolder>(0) {

    override fun buildViewHolder(itemView: View): SoundSourceListViewHolder {
        return SoundSourceListViewHolder(itemView)
    }

    override fun bindDataToViewHolder(holder: SoundSourceListViewHolder?, item: PreviewMenuItem?, position: Int) {
        // A null item leaves the row untouched, so a reused holder keeps whatever it showed last.
        item?.let {
            holder!!.textView.text = item.text
            holder.iconView.setImageResource(item.iconRes)
            if (item.isSelected) {
                holder.checkView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the check mark's space reserved in the row.
                holder.checkView.visibility = View.INVISIBLE
            }
        }
    }

    class SoundSourceListViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(IdRes2.tv_sound_source_name)
        val checkView: ImageView = itemView.findViewById(IdRes2.iv_sound_source_check)
        val iconView: ImageView = itemView.findViewById(IdRes2.iv_sound_source_icon)
    }

}

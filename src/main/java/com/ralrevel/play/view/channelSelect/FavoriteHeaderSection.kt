/*
 * Shows a single clickable favorites header with no item rows, since b always returns 0. L casts
 * the holder to PlayerFavoriteHeaderViewHolder and styles its background and title color by the
 * landscape flag. It then sets the icon and wires the click to onHeaderSectionClick with the group
 * and this section. The item layout is still picked by isOverSeaStyle when the default parameters
 * are built.
 */
package com.ralrevel.play.view.channelSelect

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fendarel.RouterProviders
import com.ralrevel.play.bean.ChannelSelectGroup
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters as a_2
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import pr.ColorRes2
import pr.DrawableIds
import pr.IdRes2
import pr.LayoutIds

class FavoriteHeaderSection constructor(
    private val context: Context,
    private val channelSelectGroup: ChannelSelectGroup,
    isLandscape: Boolean,
    private val onHeaderSectionClick: (ChannelSelectGroup, FavoriteHeaderSection) -> Unit,
    private val sectionParameters: a_2 = a_2.a()
        .n(LayoutIds.favoriteHeader)
        .o(
            if (RouterProviders.getAppProvider().isOverSeaStyle()) {
                LayoutIds.favoriteChannelItemOverSea
            } else {
                LayoutIds.favoriteChannelItem
            },
        )
        .m(),
) : Section(sectionParameters), SectionFilterable {
    // Read only in L, so a value set through setLandscape shows up the next time L runs.
    private var landscape = isLandscape

    override fun b(): Int {
        return 0
    }

    // Left empty because b returns 0, so there are no item positions to bind.
    override fun N(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
    }

    override fun L(holder: RecyclerView.ViewHolder) {
        super.L(holder)
        holder as PlayerFavoriteHeaderViewHolder
        if (landscape) {
            holder.itemView.setBackgroundResource(DrawableIds.channelItemBgLandscape)
            holder.titleView.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes2.channelTextLandscape,
                ),
            )
        } else {
            holder.itemView.setBackgroundResource(DrawableIds.channelItemBgPortrait)
            holder.titleView.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes2.channelTextPortrait,
                ),
            )
        }
        holder.iconView.setImageResource(DrawableIds.favoriteHeaderIcon)
        // The listener is set on rootView, which is the whole header view given to the holder's
        // constructor.
        holder.rootView.setOnClickListener { this.onHeaderClicked(this, it) }
    }

    private fun onHeaderClicked(
        section: FavoriteHeaderSection,
        it: View,
    ) {
        section.onHeaderSectionClick.invoke(section.channelSelectGroup, section)
    }

    override fun n(view: View): RecyclerView.ViewHolder {
        return PlayerFavoriteHeaderViewHolder(view)
    }

    override fun q(view: View): RecyclerView.ViewHolder {
        return MultiWindowChannelItemViewHolder(
            view,
        )
    }

    // Looks up the title and icon views once per holder rather than on each bind.
    open class PlayerFavoriteHeaderViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val rootView: View = rootView
        val titleView: TextView = rootView.findViewById(IdRes2.favoriteHeaderTitle)
        val iconView: ImageView = rootView.findViewById(IdRes2.favoriteHeaderIcon)
    }

    fun setLandscape(isLandscape: Boolean) {
        this.landscape = isLandscape
    }

    // Passes true to R only for an empty query and always returns false, so this section never
    // reports itself as filtering.
    override fun filter(query: String): Boolean {
        R(query.isEmpty())
        return false
    }
}

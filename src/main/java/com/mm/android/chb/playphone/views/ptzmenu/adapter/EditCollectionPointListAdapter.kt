/*
 * Lists presets for editing. Each row shows a thumbnail, a name and a dormant badge for the
 * "DormantLocation" function, and a divider above every row except the first. While
 * `showSelection` is on, each row also shows a checkbox image that reflects the preset's `check`
 * flag. The more icon is always visible, and tapping it reports the row position and a context to
 * the `ItemActionListener` set through `setEditCallback`. `setShowSelection` switches the checkbox
 * column for every row by rebinding them all.
 */
package com.mm.android.chb.playphone.views.ptzmenu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.ItemActionListener
import res.DrawableRes
import res.IdRes
import app.ids.ViewIds
import com.bumptech.glide.Glide
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.widget.RoundImageView

class EditCollectionPointListAdapter :
    BaseSingleTypeAdapter<PresetInfo, EditCollectionPointListAdapter.EditCollectionPointListViewHolder>(
        ViewIds.editCollectionPointItem
    ) {
    /**
     * Stays null until it is set; taps on the more icon are then dropped by the safe call.
     */
    private var editCallback: ItemActionListener? = null
    /**
     * Starts true, so the checkboxes show until `setShowSelection(false)` is called.
     */
    private var showSelection = true

    /**
     * 编辑
     */
    fun setEditCallback(callBack: ItemActionListener) {
        this.editCallback = callBack
    }

    override fun buildViewHolder(itemView: View?) = EditCollectionPointListViewHolder(itemView)
    fun setShowSelection(showSelection: Boolean) {
        this.showSelection = showSelection
        // All rows are rebound so that every one of them shows or hides its checkbox.
        notifyDataSetChanged()
    }

    override fun bindDataToViewHolder(
        holder: EditCollectionPointListViewHolder?,
        t: PresetInfo?,
        position: Int
    ) {
        // Hidden on the first row only, so the top item has no line above it.
        holder?.divider?.visibility = if (position == 0) View.GONE else View.VISIBLE
        holder?.nameText?.text = t?.name
        // Both `selectIcon` and `thumbnail` are asserted, so a row missing either view throws,
        // even when the checkbox is hidden.
        Glide.with(holder?.selectIcon!!.context)
            .load(t?.url)
            .placeholder(DrawableRes.presetDefault)
            .into(holder.thumbnail!!)

        if (t?.presetFunction == "DormantLocation") {
            holder.dormantLayout?.visibility = View.VISIBLE
        } else {
            holder.dormantLayout?.visibility = View.GONE
        }

        if (showSelection) {
            holder.selectIcon?.visibility = View.VISIBLE
            holder.moreIcon?.visibility = View.VISIBLE
            //状态图标
            holder.selectIcon?.setImageResource(
                if (t?.check == true) {
                    DrawableRes.checkboxSelected
                } else {
                    DrawableRes.checkboxUnselected
                }
            )
        } else {
            holder.selectIcon?.visibility = View.GONE
            holder.moreIcon?.visibility = View.VISIBLE
        }

        // The listener keeps the position from this bind, and binding again replaces it.
        holder.moreIcon?.setOnClickListener {
            onItemClick(this, position, holder, it)
        }
    }

    private fun onItemClick(
        adapter: EditCollectionPointListAdapter,
        position: Int,
        holder: EditCollectionPointListViewHolder,
        view: View
    ) {
        // The context comes from the more icon and is asserted non-null.
        adapter.editCallback?.onItemAction(position, holder.moreIcon?.context!!)
    }


    /**
     * Views are resolved by id once per holder; any missing view stays null.
     */
    class EditCollectionPointListViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        val selectIcon: ImageView? = itemView?.findViewById(IdRes.idSelectIcon)
        val thumbnail: RoundImageView? = itemView?.findViewById(IdRes.idThumbnail)
        val nameText: TextView? = itemView?.findViewById(IdRes.idNameText)
        val moreIcon: ImageView? = itemView?.findViewById(IdRes.idMoreIcon)
        val divider: View? = itemView?.findViewById(IdRes.idDivider)

        val dormantLayout: LinearLayout? = itemView?.findViewById(IdRes.idDormantLayout)
    }
}

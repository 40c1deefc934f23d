/*
 * Binds preset entries into list rows, where row 0 outside edit mode is an "add" entry and every
 * other row shows a thumbnail, a name and a selection mark. The check and more icons appear only
 * in edit mode. `selectedPosition`, set through `setSelectPosition`, picks the one highlighted
 * row, and `editMode` picks how row 0 is drawn. Taps on the check and more icons go through the
 * private `onCheckClick` and `onMoreClick` to the `OnCollectActionListener` passed to the
 * constructor, with the row position captured at bind time. Changing the selection does not redraw
 * anything by itself; rows pick it up the next time they are bound.
 */
package com.mm.android.chb.playphone.views.ptzmenu.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import res.DrawableRes
import res.IdRes
import app.ids.ViewIds
import com.bumptech.glide.Glide
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.widget.RoundImageView

class CollectListAdapter(onClickListener: OnCollectActionListener) :
    BaseSingleTypeAdapter<PresetInfo, CollectListAdapter.CollectListViewHolder>(ViewIds.collectListItem) {
    private var listener: OnCollectActionListener? = onClickListener
    private var editMode = false
    private var selectedPosition = -1

    override fun buildViewHolder(itemView: View?) = CollectListViewHolder(itemView)

    override fun bindDataToViewHolder(
        holder: CollectListViewHolder?,
        t: PresetInfo?,
        position: Int
    ) {
        // Holders are recycled, so every view is first reset to a visible default, and the
        // branches below then hide whatever their case does not show.
        holder?.thumbnail?.visibility = View.VISIBLE
        holder?.nameText?.visibility = View.VISIBLE

        holder?.selectedMark?.visibility = View.VISIBLE

        holder?.addContainer?.visibility = View.GONE
        holder?.checkIcon?.visibility = View.VISIBLE
        holder?.moreIcon?.visibility = View.VISIBLE
        // The dormant icon shows only when `presetFunction` equals this exact literal; a null item
        // or any other value hides it.
        if (t?.presetFunction == "DormantLocation") {
            holder?.dormantIcon?.visibility = View.VISIBLE
        } else {
            holder?.dormantIcon?.visibility = View.GONE
        }
        LogUtil.d("sdgwgew", "position= $position   t.name= ${t?.name}")

        // In edit mode, row 0 is drawn like any other preset; only outside edit mode does it
        // become the add entry, and its item's name and image are not shown.
        if (position == 0 && !editMode) {
            // The first item acts as the "add" entry outside edit mode
            holder?.thumbnail?.visibility = View.GONE
            holder?.nameText?.visibility = View.GONE
            holder?.selectedMark?.visibility = View.GONE

            holder?.addContainer?.visibility = View.VISIBLE
            holder?.checkIcon?.visibility = View.GONE
            holder?.moreIcon?.visibility = View.GONE
            holder?.dormantIcon?.visibility = View.GONE
            holder?.itemFrame?.isSelected = false
        } else {
            // Outside edit mode both icons are hidden, although click listeners are still attached
            // to them below.
            holder?.checkIcon?.visibility = if (editMode) View.VISIBLE else View.GONE
            holder?.moreIcon?.visibility = if (editMode) View.VISIBLE else View.GONE
            holder?.nameText?.text = t?.name
            // Asserts that both the holder and its thumbnail exist; either being null throws.
            // After this call `holder` is treated as non-null.
            Glide.with(holder?.thumbnail!!.context)
                .load(t?.url)
                .placeholder(DrawableRes.presetDefault)
                .into(holder.thumbnail!!)
            // Only the row equal to `selectedPosition` is highlighted; for example, with a value
            // of 2 only row 2 gets the selected frame and mark. The default of -1 matches no row.
            holder.itemFrame?.isSelected = position == selectedPosition
            if (position == selectedPosition) {
                holder.selectedMark?.visibility = View.VISIBLE
            } else {
                holder.selectedMark?.visibility = View.GONE
            }
            // The listener keeps the position from this bind; binding the row again replaces it.
            holder.checkIcon?.setOnClickListener {
                onCheckClick(this, position, it)
            }
            holder.moreIcon?.setOnClickListener(View.OnClickListener {
                // A null context ends the click without notifying the listener.
                val context = holder.moreIcon?.context ?: return@OnClickListener
                onMoreClick(this, position, context)
            })
        }

    }

    private fun onCheckClick(
        adapter: CollectListAdapter,
        position: Int,
        view: View
    ) {
        adapter.listener?.onCheckClick(position)
    }

    private fun onMoreClick(adapter: CollectListAdapter, position: Int, context: Context?) {
        adapter.listener?.onMoreClick(position, context!!)
    }

    fun isEditMode() = editMode

    /**
     * Only stores the index; no notify is issued, so the caller must refresh the list for the
     * highlight to move.
     */
    fun setSelectPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * Callbacks receive the bound row position, which includes row 0 when the list is in edit
     * mode.
     */
    interface OnCollectActionListener {
        fun onCheckClick(position: Int)
        fun onMoreClick(position: Int, context: Context)
    }

    /**
     * Views are looked up by id once per holder. A null `itemView` or a missing id leaves the
     * field null, and the bind code's safe calls then skip that view, except `thumbnail`, which is
     * asserted.
     */
    class CollectListViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        val thumbnail: RoundImageView? = itemView?.findViewById(IdRes.idThumbnail)
        val nameText: TextView? = itemView?.findViewById(IdRes.idCollectName)

        val selectedMark: ImageView? = itemView?.findViewById(IdRes.idSelectedMark)

        val addContainer: LinearLayout? = itemView?.findViewById(IdRes.idAddContainer)

        val checkIcon: ImageView? = itemView?.findViewById(IdRes.idCollectCheck)
        val moreIcon: ImageView? = itemView?.findViewById(IdRes.idCollectMore)
        val itemFrame: View? = itemView?.findViewById(IdRes.idItemFrame)
        val dormantIcon: ImageView? = itemView?.findViewById(IdRes.idDormant)

    }
}

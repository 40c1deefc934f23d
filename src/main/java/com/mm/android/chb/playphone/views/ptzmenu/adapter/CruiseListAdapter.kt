/*
 * Lists cruise tours, showing each tour's name, its preset count followed by a string resource,
 * and a check icon whose selected state starts from `isOnTour`. Tapping the icon goes to
 * `onCheckClick`, which flips the icon and hands it, with its position, to the `ImageCallback`
 * given to `setCruiseCallback`. Turning a tour on is refused with a busy message while no callback
 * is set or the callback reports loading.
 */
package com.mm.android.chb.playphone.views.ptzmenu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.ImageCallback
import res.IdRes
import res.StringRes
import app.ids.ViewIds
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder
import com.mm.android.mobilecommon.entity.preset.CruiseInfo

class CruiseListAdapter() :
    BaseSingleTypeAdapter<CruiseInfo, CruiseListAdapter.CruiseListViewHolder>(ViewIds.cruiseListItem) {

    /**
     * Stays null until `setCruiseCallback` is called; while it is null, tapping an unselected icon
     * does nothing.
     */
    private var cruiseCallback: ImageCallback? = null
    override fun buildViewHolder(itemView: View?) = CruiseListViewHolder(itemView)

    override fun bindDataToViewHolder(
        holder: CruiseListViewHolder?,
        t: CruiseInfo?,
        position: Int
    ) {
        holder?.nameText?.text = t?.name
        holder?.countText?.text =
            "${t?.presets?.size}${holder?.countText?.getResources()?.getString(StringRes.stringPresetCount)}"
        // `isOnTour` is asserted non-null, so a null item or flag throws here.
        holder?.checkIcon?.isSelected = t?.isOnTour!!
        holder?.checkIcon?.setOnClickListener {
            onCheckClick(this, holder, position, it)
        }
    }

    private fun onCheckClick(
        adapter: CruiseListAdapter,
        holder: CruiseListViewHolder,
        position: Int,
        view: View
    ) {
        // Only the switch-on direction is guarded; tapping a selected icon always goes to the else
        // branch. With no callback, `showError` is skipped by the safe call, so the tap is ignored
        // silently.
        if (!view.isSelected && (adapter.cruiseCallback == null || adapter.cruiseCallback?.isLoading() == true)) {
            // Switching a tour on is refused while there is no callback or it reports busy
            adapter.cruiseCallback?.showError(adapter.mContext?.getString(StringRes.stringBusy) ?: "")
            return
        } else {
            // The flip happens before `setImage`, so the callback sees the icon's new state.
            view.isSelected = !view.isSelected
            adapter.cruiseCallback?.setImage(holder.checkIcon!!,position)
        }
    }

    fun setCruiseCallback(callback: ImageCallback) {
        this.cruiseCallback = callback
    }

    class CruiseListViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        private val itemLayout: ConstraintLayout? = itemView?.findViewById(IdRes.idItemLayout)
        val checkIcon: ImageView? = itemView?.findViewById(IdRes.idCruiseCheck)
        val nameText: TextView? = itemView?.findViewById(IdRes.idCruiseName)
        val countText: TextView? = itemView?.findViewById(IdRes.idCount)
        private val iconView: ImageView? = itemView?.findViewById(IdRes.idIcon)
    }
}

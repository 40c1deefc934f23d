/*
 * Binds site rows in a list. The sealed SiteViewHolder has a Data variant that fills a row from a
 * SiteEntity and an Empty variant that keeps its layout as inflated. Data.bind picks a background
 * from a position code and shows a share-status drawable beside the name when the site supports
 * it. It also shows a device count chosen by scene, a warning icon, and a check mark on the site
 * whose siteId matches the view model's currentSiteId.
 */
package com.zalletia.frame.ui.adapters

import android.util.Size
import android.view.View

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.zalletia.frame.FrameConstants
import com.zalletia.frame.R
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.care.setEndDrawable
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.utils.UIUtils
import com.mm.android.sassmodule.repo.network.Item

sealed class SiteViewHolder(view: View) : RecyclerView.ViewHolder(view){
    var allSiteDeviceNum = 0


    /**
     * The default does nothing, so Empty rows show their layout unchanged.
     */
    open fun bind(item: Item, position: Int) {}

    class Data(
        view: View,
        private val viewModel: MainViewModel,
        private val scene: Int,
        private val onItemClick: (Item) -> Unit,
    ) : SiteViewHolder(view) {
        private val ivSite = view.findViewById<android.widget.ImageView>(R.id.iv_site)
        private val tvName = view.findViewById<android.widget.TextView>(R.id.tv_name)
        private val tvInfo = view.findViewById<android.widget.TextView>(R.id.tv_info)
        private val ivWarning = view.findViewById<android.widget.ImageView>(R.id.iv_warning)
        private val ivCheck = view.findViewById<android.widget.ImageView>(R.id.iv_check)

        // -2: single, 0: head, -1: tail, otherwise a middle entry
        @DrawableRes
        private fun getBackgroundResource(position: Int): Int {
            return when (position) {
                -2 -> R.drawable.bg_frame_item_site_single
                0 -> R.drawable.bg_frame_item_site_head
                -1 -> R.drawable.bg_frame_item_site_tail
                else -> R.drawable.bg_frame_item_site
            }
        }


        override fun bind(item: Item, position: Int) {
            super.bind(item, position)
            // This cast throws if a non-SiteEntity reaches a Data holder, so callers must send
            // only sites to this variant.
            item as SiteEntity
            itemView.setBackgroundResource(getBackgroundResource(position))

            // An empty id hides the site icon and clears the name's end drawable. Any other id
            // shows the icon and checks the share status.
            if (item.id == "") {
                ivSite.visibility = View.GONE
                tvName.setEndDrawable(0)
            } else {
                ivSite.visibility = View.VISIBLE
                val siteShareStatusArray = FrameConstants.getSiteShareStatusArray(item.orgStatus)
                // Index 2 is used only when the array has at least four entries and the site
                // supports trusteeship and delivery; it is drawn at 20dp by 20dp. Otherwise the
                // end drawable is cleared with 0, so a recycled row does not keep an old icon.
                if (siteShareStatusArray.size > 3 && item.supportSiteTrusteeShipAndDeliver()) {
                    tvName.setEndDrawable(
                        siteShareStatusArray[2], Size(UIUtils.dp2px(itemView.context, 20.0f),
                            UIUtils.dp2px(itemView.context, 20.0f)
                        )
                    )
                } else {
                    tvName.setEndDrawable(0)
                }
            }
            tvName.text = item.name
            // Scene 3 counts alarm devices; scenes 1, 2 and any other value count all devices.
            val deviceNum = when (scene) {
                1, 2 -> item.deviceCount
                3 -> item.alarmDeviceCount
                else -> item.deviceCount
            }
            tvInfo.text = itemView.context.getString(
                R.string.mobile_native_frame_device_count,
                deviceNum.toString()
            )
            // Both conditions are needed. For example, in scene 3 with alarmDeviceCount 0,
            // hasAbnormal 1 still hides the warning.
            val showWarning = item.hasAbnormal == 1 && deviceNum > 0
            ivWarning.visibility =
                if (showWarning) View.VISIBLE else View.GONE
            itemView.setOnClickListener {
                onItemClick.invoke(item)
            }

            // siteId, not id, is compared with the view model's current site. The selected state
            // is set on the icon and on the row as well as on the check mark, so their backgrounds
            // can react to it.
            val isChecked = item.siteId == viewModel.currentSiteId
            ivSite.isSelected = isChecked
            ivCheck.visibility = if (isChecked) View.VISIBLE else View.GONE
            itemView.isSelected = isChecked

        }
    }

    class Empty(view: View) : SiteViewHolder(view) {

    }
}

/*
 * Tells DiffUtil whether two site list Items are the same entry and whether a shown entry needs
 * redrawing. Identity uses equals on the whole item. Content compares the name for every item and,
 * when both items are SiteEntity, also compares the counts, status, permission and owner fields.
 * DiffUtil only consults areContentsTheSame for pairs that areItemsTheSame has already matched.
 */
package com.zalletia.frame.ui.adapters

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.repo.network.Item

object SiteDiffCallback : DiffUtil.ItemCallback<Item>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        // The name is compared for every kind of Item, including pairs of different kinds.
        val b = oldItem.name == newItem.name
        // The full field comparison runs only when both items are SiteEntity. For example, a
        // SiteEmpty paired with a site is judged on its name alone.
        val b2 = if (oldItem is SiteEntity && newItem is SiteEntity) {
            b &&
                    oldItem.deviceCount == newItem.deviceCount &&
                    oldItem.hasAbnormal == newItem.hasAbnormal &&
                    oldItem.totalOnlineCount == newItem.totalOnlineCount &&
                    oldItem.organizationPermissionVO == newItem.organizationPermissionVO &&
                    oldItem.orgStatus == newItem.orgStatus &&
                    oldItem.deviceCameraCount == newItem.deviceCameraCount &&
                    oldItem.deviceCameraOnlineCount == newItem.deviceCameraOnlineCount &&
                    oldItem.videoRecorderCount == newItem.videoRecorderCount &&
                    oldItem.videoRecorderOnlineCount == newItem.videoRecorderOnlineCount &&
                    oldItem.alarmDeviceCount == newItem.alarmDeviceCount &&
                    oldItem.alarmDeviceOnlineCount == newItem.alarmDeviceOnlineCount &&
                    oldItem.networkDeviceCount == newItem.networkDeviceCount &&
                    oldItem.networkDeviceOnlineCount == newItem.networkDeviceOnlineCount &&
                    oldItem.videoIntercomCount == newItem.videoIntercomCount &&
                    oldItem.videoIntercomOnlineCount == newItem.videoIntercomOnlineCount &&
                    oldItem.accessControlCount == newItem.accessControlCount &&
                    oldItem.ownerTel == newItem.ownerTel &&
                    oldItem.siteOwnerName == newItem.siteOwnerName
        } else {
            b
        }
        return b2
    }

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        // Identity comes from Item's equals, so which edits count as the same entry changed,
        // rather than one entry removed and another inserted, depends on what that equals
        // compares.
        return oldItem == newItem
    }
}

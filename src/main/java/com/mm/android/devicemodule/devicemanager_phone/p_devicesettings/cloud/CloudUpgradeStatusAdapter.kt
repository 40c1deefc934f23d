/*
 * Binds CloudUpgradeStatusBean rows into a list of upgrade phases. Each row shows its name, tip
 * and connecting line, plus one of three states taken from upgradeStatus: 1 is active (spinner and
 * tip), 2 is done (done icon), and any other value is waiting (wait icon). updateStatus maps a
 * phase string from CloudUpgradeActivityV2 onto the first three rows and then refreshes them.
 * Earlier rows become done, the current row becomes active, and later rows become waiting.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mm.android.mobilecommon.widget.RotateProgressIndicator
import resources6.ColorRes2
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2

class CloudUpgradeStatusAdapter : BaseQuickAdapter <CloudUpgradeStatusBean, BaseViewHolder>(ResourceIds2.item_cloud_upgrade_status){

    override fun convert(holder: BaseViewHolder, item: CloudUpgradeStatusBean) {
        holder.setText(ResourceIds.item_cloud_upgrade_status_name_tv,item.name)
            .setText(ResourceIds.item_cloud_upgrade_status_state_tv,item.upgradeTip)
            .setGone(ResourceIds.item_cloud_upgrade_status_line_v,!item.showLeftLine)
        val iconIv = holder.getView<RotateProgressIndicator>(ResourceIds.item_cloud_upgrade_status_icon_iv)
        // The indicator image is set on every bind because holders are recycled between rows.
        iconIv.setImageResource(DrawableRes2.dssdk_progress_indicator)
        // Each branch sets the visibility of the tip, spinner and state icon, so a recycled holder
        // never keeps the previous row's state.
        when(item.upgradeStatus){
            //正在执行
            1->{
                holder.getView<TextView>(ResourceIds.item_cloud_upgrade_status_name_tv).setTextColor(context.resources.getColor(ColorRes2.upgrade_status_active_text))
                holder.setGone(ResourceIds.item_cloud_upgrade_status_state_tv,false)
                    .setGone(ResourceIds.item_cloud_upgrade_status_icon_iv,false)
                    .setGone(ResourceIds.item_cloud_upgrade_status_state_iv,true)
            }
            //已完成
            2 -> {
                holder.getView<TextView>(ResourceIds.item_cloud_upgrade_status_name_tv).setTextColor(context.resources.getColor(ColorRes2.upgrade_status_active_text))
                holder.setGone(ResourceIds.item_cloud_upgrade_status_state_tv,true)
                    .setGone(ResourceIds.item_cloud_upgrade_status_icon_iv,true)
                    .setGone(ResourceIds.item_cloud_upgrade_status_state_iv,false)
                    .setImageResource(ResourceIds.item_cloud_upgrade_status_state_iv,DrawableRes2.dssdk_cloud_upgrade_status_done_icon)
            }
            //等待中
            else-> {
                holder.getView<TextView>(ResourceIds.item_cloud_upgrade_status_name_tv).setTextColor(context.resources.getColor(ColorRes2.upgrade_status_wait_text))
                holder.setGone(ResourceIds.item_cloud_upgrade_status_state_tv,true)
                    .setGone(ResourceIds.item_cloud_upgrade_status_icon_iv,true)
                    .setGone(ResourceIds.item_cloud_upgrade_status_state_iv,false)
                    .setImageResource(ResourceIds.item_cloud_upgrade_status_state_iv,DrawableRes2.dssdk_cloud_upgrade_status_wait_icon)
            }
        }
    }

    fun updateStatus(updateStatus : String?){
        // With fewer than three rows nothing changes and no refresh is made, because the code
        // below indexes rows 0 to 2 directly.
        if(data.size < 3){
            return
        }
        // For example, statusUpgrading makes row 0 show the done icon, row 1 the spinner with its
        // tip, and row 2 the wait icon. A null or unmatched status leaves all statuses as they
        // are, but the rows are still refreshed.
        when(updateStatus){
            CloudUpgradeActivityV2.statusDownloading->{
                data[0].upgradeStatus = 1
                data[1].upgradeStatus = 0
                data[2].upgradeStatus = 0
            }
            CloudUpgradeActivityV2.statusUpgrading->{
                data[0].upgradeStatus = 2
                data[1].upgradeStatus = 1
                data[2].upgradeStatus = 0
            }
            CloudUpgradeActivityV2.statusRebooting->{
                data[0].upgradeStatus = 2
                data[1].upgradeStatus = 2
                data[2].upgradeStatus = 1
            }
            CloudUpgradeActivityV2.statusUpgradeOver->{
                data[0].upgradeStatus = 2
                data[1].upgradeStatus = 2
                data[2].upgradeStatus = 2
            }
        }
        // Only the first three rows are redrawn; any rows after them are untouched.
        notifyItemRangeChanged(0,3)
    }
}

/*
 * Binds channel search results into a list with two layouts. Items whose isMulti is true use the
 * multi layout and all other items use the normal layout. convert finds the item's position, asks
 * getDefItemViewType for its type, and sends the item to bindMultiItem or bindNormalItem.
 * bindMultiItem first runs the whole normal binding. bindNormalItem sets views in a fixed order,
 * and later steps overwrite visibility set earlier: the connection line, then the IP status, then
 * the select icon, and last the bind-loading state.
 */
package com.ralrevel.add_device.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.utils.AddDeviceUtil

/**
 * When bUnbindDevice is true, the select icon is hidden on every row. It defaults to false, so the
 * icon shows unless the caller passes true.
 */
class SmbNormalChannelSearchAdapter(
    private var supportDeviceDiscovery: Boolean,
    private var bUnbindDevice: Boolean = false,
) : BaseMultiItemQuickAdapter<NvrChannelSearchInfo, BaseViewHolder>() {

    /**
     * Each displayDeviceIcon call receives this list, and every row gets the same instance.
     */
    private val selectedIds = ArrayList<String>()

    init {
        addItemType(TYPE_NORMAL, LayoutIds.itemChannelSearch)
        addItemType(TYPE_MULTI, LayoutIds.itemChannelSearchMulti)
        // Registering these ids sends taps on the select icon, the action button and the fix-IP
        // button to the adapter's child-click listener.
        addChildClickViewIds(ViewIds.ivSelect, ViewIds.btnAction, ViewIds.btnFixIp)
    }

    /**
     * Runs the full normal binding first, then labels the two channel rows from detailType. For a
     * detailType of "X", the rows read "X-1" and "X-2".
     */
    private fun bindMultiItem(helper: BaseViewHolder, info: NvrChannelSearchInfo) {
        bindNormalItem(helper, info)
        helper.setText(ViewIds.tvChannelName1, "${info.detailType}-1")
            .setText(ViewIds.tvChannelName2, "${info.detailType}-2")
    }

    /**
     * The order of steps matters because each step may overwrite visibility set earlier. For
     * example, tvIp is hidden for an empty ip, shown again by the non-Wi-Fi branch, then hidden
     * again by the crash, abnormal, fixed or DHCP-error states.
     */
    private fun bindNormalItem(helper: BaseViewHolder, info: NvrChannelSearchInfo) {
        // viewBindLoading is shown here only when bindProgressStatus is 3, but the isBindLoading
        // block at the end overwrites that choice.
        helper.setText(ViewIds.tvDetailType, info.detailType)
            .setText(ViewIds.tvSn, info.sn).setText(ViewIds.tvIp, info.ip)
            .setGone(ViewIds.tvIp, info.ip?.isEmpty() == true)
            .setGone(ViewIds.viewBindLoading, info.bindProgressStatus != 3)
            .setGone(ViewIds.ivSelect, bUnbindDevice)

        AddDeviceUtil.instance.displayDeviceIcon(
            helper.getView<ImageView>(ViewIds.ivDevice),
            info.deviceType,
            info.detailType,
            info.sid,
            info.isMulti,
            selectedIds
        )
        // Wi-Fi rows swap the IP text for the Wi-Fi label. The non-Wi-Fi branch shows tvIp even
        // when ip is empty, which undoes the earlier hide.
        if (info.isWifiConnect) helper.setGone(ViewIds.tvIp, true)
            .setGone(ViewIds.tvWifiConnect, false)
        else helper.setGone(ViewIds.tvIp, false).setGone(ViewIds.tvWifiConnect, true)
        // needInt != true treats both null and false as needing the status check. When needInt is
        // true, both tags and both buttons are hidden.
        if (info.needInt != true) {
            // In the crash or abnormal case, the error tip includes the ip, or an empty string
            // when ip is null. The fix-IP button shows and the action button is hidden.
            if (info.ipCrashOrAbnormal()) {
                val tipText =
                    if (info.ipCrash()) context.getString(StringRes2.ipCrashTag)
                    else context.getString(StringRes2.ipAbnormalTag)
                val errorTip =
                    if (info.ipCrash()) context.getString(
                        StringRes2.ipCrashTip,
                        info.ip ?: ""
                    )
                    else context.getString(
                        StringRes2.ipAbnormalTip,
                        info.ip ?: ""
                    )
                helper.setText(ViewIds.tvStatusTag, tipText)
            .setTextColorRes(ViewIds.tvStatusTag, ColorRes2.tagError)
            .setBackgroundResource(ViewIds.tvStatusTag, DrawableIds.bgTagError)
                    .setText(ViewIds.tvErrorTip, errorTip).setGone(ViewIds.tvStatusTag, true)
                    .setGone(ViewIds.tvErrorTip, false)
                    .setGone(ViewIds.tvIp, true)
                    .setGone(ViewIds.btnAction, true)
                    .setGone(ViewIds.btnFixIp, false)
            } else {
                // Of the remaining cases, only fixedSuccess shows the success tag. A DHCP error
                // shows only the tip text, and any other state hides both the tag and the tip.
                if (info.fixedSuccess()) {
                    val fixedTip = context.getString(StringRes2.fixedSuccessTag)

                    helper.setText(ViewIds.tvStatusTag, fixedTip)
            .setTextColorRes(ViewIds.tvStatusTag, ColorRes2.tagSuccess)
            .setBackgroundResource(ViewIds.tvStatusTag, DrawableIds.bgTagSuccess)
                        .setGone(ViewIds.tvStatusTag, false)
                        .setGone(ViewIds.tvErrorTip, true)
                        .setGone(ViewIds.tvIp, true)
                } else if (info.dhcpError()) {
                    val dhcpError = context.getString(StringRes2.dhcpErrorTip)
                    helper.setText(ViewIds.tvStatusTag, "")
                .setTextColorRes(ViewIds.tvStatusTag, ColorRes2.tagError)
                .setBackgroundResource(ViewIds.tvStatusTag, DrawableIds.bgTagError)
                        .setText(ViewIds.tvErrorTip, dhcpError)
                        .setGone(ViewIds.tvStatusTag, true)
                        .setGone(ViewIds.tvErrorTip, false)
                        .setGone(ViewIds.tvIp, true)
                } else {
                    helper.setGone(ViewIds.tvStatusTag, true)
                        .setGone(ViewIds.tvErrorTip, true)
                }
                // Outside the crash or abnormal case, both buttons are hidden.
                helper.setGone(ViewIds.btnAction, true)
                    .setGone(ViewIds.btnFixIp, true)
            }
        } else {
            helper.setGone(ViewIds.tvStatusTag, true)
                .setGone(ViewIds.tvErrorTip, true)
            helper.setGone(ViewIds.btnAction, true)
                .setGone(ViewIds.btnFixIp, true)
        }
        // Enabled is reset first because holders are recycled. Without this, a row that was
        // disabled before would keep a disabled select icon.
        helper.setEnabled(ViewIds.ivSelect, true)
        // The select icon is greyed out and disabled under the same conditions that show an error
        // above, so those rows cannot be selected.
        if (info.needInt != true && (info.ipCrashOrAbnormal() || info.dhcpError())) {
            helper.setImageResource(ViewIds.ivSelect, DrawableRes2.icSelectDisabled)
                .setEnabled(ViewIds.ivSelect, false)
        } else {
            helper.setImageResource(
                ViewIds.ivSelect,
                if (info.isSelected) AddDeviceUtil.instance.getDefaultDeviceIconRes()
                else DrawableRes2.icUnselected
            )
        }

        // This block runs last, so a loading row hides every status view and both buttons whatever
        // the branches above chose.
        if (info.isBindLoading) {
            helper.setGone(ViewIds.viewBindLoading, false)
                .setGone(ViewIds.tvStatusTag, true)
                .setGone(ViewIds.tvErrorTip, true)
                .setGone(ViewIds.btnAction, true)
                .setGone(ViewIds.btnFixIp, true)
        } else {
            helper.setGone(ViewIds.viewBindLoading, true)
        }
    }

    /**
     * The layout type comes only from isMulti and matches the two types registered in init.
     */
    override fun getDefItemViewType(position: Int): Int {
        return if (getItem(position).isMulti)
            TYPE_MULTI
        else TYPE_NORMAL
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: NvrChannelSearchInfo) {
        // The type is looked up again from the item's position, so the binder used matches the
        // layout that was inflated.
        val itemPosition = getItemPosition(item)
        val viewType = getItemViewType(itemPosition)
        if (viewType == TYPE_NORMAL) {
            bindNormalItem(holder, item)
        } else if (viewType == TYPE_MULTI) {
            bindMultiItem(holder, item)
        }
    }

    companion object {
        private const val TYPE_NORMAL = 0
        private const val TYPE_MULTI = 1
    }
}

/*
 * Shows channels that need repair, one row per NvrChannelSearchInfo, and passes repair taps back
 * through the constructor callback. A full bind sets the device icon, names, serial number,
 * multi-channel sub-rows and the tap handler, then calls bindStatus. A payload bind of 1 calls
 * only bindStatus, so the caller can switch a channel to repaired by updating its isFixed flag and
 * notifying that position.
 */
package com.ralrevel.add_device.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.databinding.SmbAddDeviceItemChannelErrorBinding
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.galtedex.core.utils.clickWithTrigger
import ext.setVisible

class SmbChannelAbnormalAdapter(
    private val repairClickListener: ((NvrChannelSearchInfo) -> Unit)
) : BaseQuickAdapter<NvrChannelSearchInfo, SmbChannelAbnormalAdapter.SingleViewHolder>() {
    /**
     * This same list instance is passed to AddDeviceUtil.displayDeviceIcon for every row, and this
     * adapter never adds or removes entries itself.
     */
    private val itemIps = arrayListOf<String>()
    override fun onBindViewHolder(holder: SingleViewHolder, position: Int, item: NvrChannelSearchInfo?) {
        item?.let {
            holder.bind(it)
        }
    }

    override fun onBindViewHolder(
        holder: SingleViewHolder,
        position: Int,
        item: NvrChannelSearchInfo?,
        payloads: List<Any>,
    ) {
        // Only payload 1 is handled, and it refreshes the repair state without rebinding the icon,
        // the text or the tap handler. Any other payload leaves the row as it was.
        if (payloads.contains(1)) {
            item?.let {
                holder.bindStatus(it)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): SingleViewHolder {
        return SingleViewHolder(SmbAddDeviceItemChannelErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    open inner class SingleViewHolder(private val binding: SmbAddDeviceItemChannelErrorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        open fun bind(searchInfo: NvrChannelSearchInfo) {
            // Multi-channel items show two sub-rows named from detailType, so a detailType of
            // "Cam" gives "Cam-1" and "Cam-2". Single items hide those sub-rows and their dots.
            if (searchInfo.isMulti) {
                binding.llDetailA.setVisible(true)
                binding.ivPoint1.setVisible(true)
                binding.ivPoint2.setVisible(true)
                binding.tvSettingNameA1.text = "${searchInfo.detailType}-1"
                binding.tvSettingNameA2.text = "${searchInfo.detailType}-2"
            } else {
                binding.llDetailA.setVisible(false)
                binding.ivPoint1.setVisible(false)
                binding.ivPoint2.setVisible(false)
            }
            with(binding) {
                AddDeviceUtil.displayDeviceIcon(
                    ivDevice,
                    searchInfo.deviceType,
                    searchInfo.detailType,
                    searchInfo.sid,
                    searchInfo.isMulti,
                    itemIps
                )
                tvSettingName.text = searchInfo.detailType
                tvSn.text = searchInfo.sn
                bindStatus(searchInfo)
                btnRepair.clickWithTrigger {
                    // isFixed is read when the button is tapped, so a channel marked fixed after
                    // binding ignores taps even before its row is redrawn.
                    if (!searchInfo.isFixed) {
                        repairClickListener.invoke(searchInfo)
                    }
                }
            }
        }

        fun bindStatus(searchInfo: NvrChannelSearchInfo) {
            if (searchInfo.isFixed) {
                binding.btnRepair.setVisible(false)
                binding.ivRepaired.setVisible(true)
                binding.tvIp.setVisible(false)
            } else {
                // Button text, color and background are set again on every unfixed bind because a
                // recycled holder may still show another row's state. A null ip appears as an
                // empty string in the message.
                binding.btnRepair.setVisible(true)
                binding.ivRepaired.setVisible(false)
                binding.btnRepair.setText(StringRes2.repair)
                binding.btnRepair.setTextColor(ContextCompat.getColor(context, ColorRes2.repair_button_text))
                binding.btnRepair.setBackgroundResource(DrawableIds.bg_repair_button)
                binding.tvIp.setVisible(true)
                // ipAbnormal selects the abnormal message, and every other unfixed case uses the
                // crash message.
                if (searchInfo.ipAbnormal()) {
                    binding.tvIp.text = context.getString(StringRes2.ip_abnormal_format, searchInfo.ip ?: "")
                } else {
                    binding.tvIp.text = context.getString(StringRes2.ip_crash_format, searchInfo.ip ?: "")
                }
            }
        }
    }
}

/*
 * Lists NVR channel search results with a device icon, serial number, IP or wireless label, status
 * button, optional checkbox and bind progress. A full bind draws the icon, then runs bindDetail,
 * bindCheckbox and bindProgress, and wires row taps and checkbox taps to the two constructor
 * callbacks. The PAYLOAD_ constants let a caller redraw just one of those parts. The selectable
 * flag is read only during binding, so after changing it the caller must rebind rows for checkbox
 * visibility to follow.
 */
package com.ralrevel.add_device.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.databinding.SmbAddDeviceItemMultiChannelSearchBinding
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.galtedex.core.utils.clickWithTrigger
import ext.setVisible

class SmbChannelSearchAdapter(
    private val itemClickListener: ((NvrChannelSearchInfo) -> Unit),
    private val childCheckboxClickListener: ((Int, NvrChannelSearchInfo) -> Unit)
) : BaseQuickAdapter<NvrChannelSearchInfo, SmbChannelSearchAdapter.SingleViewHolder>() {
    /**
     * Read by bind, bindDetail and bindCheckbox. Setting it does not redraw anything by itself.
     */
    var selectable = false
    /**
     * This list is passed to displayDeviceIcon for each row, and the adapter does not add entries
     * to it itself.
     */
    private val selectedIps = arrayListOf<String>()

    override fun onBindViewHolder(holder: SingleViewHolder, position: Int, item: NvrChannelSearchInfo?) {
        item?.let {
            holder.bind(it)
        }
        // A row tap passes the bound item object to itemClickListener, not its position.
        item?.let { info ->
            holder.itemView.clickWithTrigger {
                itemClickListener.invoke(info)
            }
        }
    }

    override fun onBindViewHolder(
        holder: SingleViewHolder,
        position: Int,
        item: NvrChannelSearchInfo?,
        payloads: List<Any>
    ) {
        // Only the first matching payload is applied, checked in the order checkbox, detail,
        // progress. A change carrying both PAYLOAD_CHECKBOX and PAYLOAD_DETAIL redraws only the
        // checkbox, and unknown payloads change nothing.
        when {
            payloads.contains(PAYLOAD_CHECKBOX) -> {
                item?.let {
                    holder.bindCheckbox(it)
                }
            }

            payloads.contains(PAYLOAD_DETAIL) -> {
                item?.let {
                    holder.bindDetail(it)
                }
            }

            payloads.contains(PAYLOAD_PROGRESS) -> {
                item?.let {
                    holder.bindProgress(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): SingleViewHolder {
        return SingleViewHolder(SmbAddDeviceItemMultiChannelSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    open inner class SingleViewHolder(private val binding: SmbAddDeviceItemMultiChannelSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {
        open fun bind(searchInfo: NvrChannelSearchInfo) {
            with(binding) {
                AddDeviceUtil.displayDeviceIcon(
                    ivDeviceIcon,
                    searchInfo.deviceType,
                    searchInfo.detailType,
                    searchInfo.sid,
                    searchInfo.isMulti,
                    selectedIps
                )
            }
            bindDetail(searchInfo)
            bindCheckbox(searchInfo)
            bindProgress(searchInfo)
            // The checkbox reports index 0 together with the item, and no checkbox listener is set
            // while selectable is false.
            if (selectable) {
                binding.ivCheckbox.clickWithTrigger {
                    childCheckboxClickListener.invoke(0, searchInfo)
                }
            }
        }

        open fun bindDetail(searchInfo: NvrChannelSearchInfo) {
            with(binding) {
                if (searchInfo.isMulti) {
                    layDetailA.root.setVisible(true)
                    ivPoint1.setVisible(true)
                    ivPoint2.setVisible(true)
                    tvSettingNameA1.text = "${searchInfo.detailType}-1"
                    tvSettingNameA2.text = "${searchInfo.detailType}-2"
                } else {
                    layDetailA.root.setVisible(false)
                    ivPoint1.setVisible(false)
                    ivPoint2.setVisible(false)
                }
                tvSn.text = searchInfo.sn
                tvSettingName.text = searchInfo.detailType
                // Wireless channels show the wireless label in place of the IP text.
                if (searchInfo.isWifiConnect) {
                    tvIp.setVisible(false)
                    tvWirelessClient.setVisible(true)
                } else {
                    tvIp.setVisible(true)
                    tvWirelessClient.setVisible(false)
                    tvIp.text = searchInfo.ip
                }
                ivCheckbox.setVisible(selectable)
                // needInt is nullable, and only true shows the init button. This check comes
                // before any IP problem.
                if (searchInfo.needInt == true) {
                    btnSetting.setText(StringRes2.need_init)
                    btnSetting.setBackgroundResource(DrawableIds.bg_need_init_button)
                    btnSetting.setTextColor(ContextCompat.getColor(context, ColorRes2.need_init_button_text))
                    btnSetting.setVisible(true)
                } else if (searchInfo.ipCrashOrAbnormal()) {
                    btnSetting.setBackgroundResource(DrawableIds.bg_ip_error_button)
                    btnSetting.setTextColor(ContextCompat.getColor(context, ColorRes2.ip_error_button_text))
                    btnSetting.setText(
                        if (searchInfo.ipCrash()) {
                            StringRes2.ip_crash
                        } else {
                            StringRes2.ip_abnormal
                        }
                    )
                    btnSetting.setVisible(false)
                    tvStatusError.setVisible(true)
                    tvIp.setVisible(false)

                    if (searchInfo.ipCrash()) {
                        tvStatusError.text = context.getString(StringRes2.ip_crash_format, searchInfo.ip ?: "")
                    } else {
                        tvStatusError.text = context.getString(StringRes2.ip_abnormal_format, searchInfo.ip ?: "")
                    }
                    return
                } else {
                    btnSetting.setVisible(false)
                }

                // This is reached only in the init and normal cases, and it clears an error line
                // left over from a recycled holder.
                tvStatusError.setVisible(false)
            }
        }

        open fun bindProgress(searchInfo: NvrChannelSearchInfo) {
            with(binding) {
                // Status 3 shows the spinner only for a multi-channel item with exactly one
                // selection. A multi item with selectedCount 2, or any single item, shows the
                // failed text instead, and all other statuses hide both.
                if (searchInfo.bindProgressStatus == 3) {
                    if (searchInfo.isMulti && searchInfo.selectedCount == 1) {
                        tvBindFailed.setVisible(false)
                        pbBinding.setVisible(true)
                    } else {
                        tvBindFailed.setVisible(true)
                        pbBinding.setVisible(false)
                    }
                } else {
                    tvBindFailed.setVisible(false)
                    pbBinding.setVisible(false)
                }
                bindResultView.setVisible(false)
            }
        }

        open fun bindCheckbox(searchInfo: NvrChannelSearchInfo) {
            binding.ivCheckbox.setVisible(selectable)
            binding.ivCheckbox.setImageResource(
                when {
                    // The checks run in order, so a selected item shows the selected icon even if
                    // its IP is in error.
                    searchInfo.hasSelectedByIndex(0) -> AddDeviceUtil.getDefaultDeviceIconRes()
                    searchInfo.ipCrashOrAbnormal() -> DrawableRes2.ic_checkbox_error
                    else -> DrawableRes2.ic_checkbox_unchecked
                }
            )
        }
    }

    companion object {
        /**
         * Payload values for partial updates through notifyItemChanged, matched by the payload
         * overload of onBindViewHolder.
         */
        const val PAYLOAD_CHECKBOX = 1
        const val PAYLOAD_DETAIL = 2
        const val PAYLOAD_PROGRESS = 3
    }
}

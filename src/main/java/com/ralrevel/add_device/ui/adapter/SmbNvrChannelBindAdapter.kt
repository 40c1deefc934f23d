/*
 * Shows the progress of binding searched channels, with one row per item, and every row is
 * inflated from the same binding class. getItemViewType picks a layout id by selectedCount only
 * for a Wi-Fi NVR. Every other row gets the single layout id. Both onBindViewHolder overloads end
 * in SingleViewHolder.bindContent. That method sets the row's views from bindProgressStatus,
 * isMulti, selectedCount, the channel ids and the connection type. The branches set visibility
 * explicitly instead of relying on layout defaults, because holders are recycled.
 */
package com.ralrevel.add_device.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.databinding.SmbAddDeviceItemMultiChannelBindBinding
import com.ralrevel.add_device.utils.AddDeviceUtil
import ext.setVisible

/**
 * 搜索中的设备展示列表
 *
 */
class SmbNvrChannelBindAdapter(
    private val isWifiNvr: Boolean,
    private val repairClickListener: (Int, NvrChannelSearchInfo) -> Unit
) :
    BaseQuickAdapter<NvrChannelSearchInfo, SmbNvrChannelBindAdapter.SingleViewHolder>() {

    /**
     * Each displayDeviceIcon call receives this list, and all rows share the same instance.
     */
    private val tagList = ArrayList<String>()

    /**
     * For example, a Wi-Fi NVR item with selectedCount 2 gets itemChannelBindDouble, while
     * selectedCount 1, or any non-Wi-Fi NVR, gets itemChannelBind. The returned value keys the
     * recycling pool, but onCreateViewHolder does not read it.
     */
    override fun getItemViewType(position: Int, list: List<NvrChannelSearchInfo>): Int {
        if (isWifiNvr){
            val nvrChannelSearchInfo = list[position]
            return if (nvrChannelSearchInfo.selectedCount > 1) {
                LayoutIds.itemChannelBindDouble
            } else {
                LayoutIds.itemChannelBind
            }
        }
        return LayoutIds.itemChannelBind
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): SingleViewHolder {
        // The same binding is inflated for every view type. It uses parent only for layout params,
        // with attachToRoot false, so RecyclerView attaches the view itself.
        val binding = SmbAddDeviceItemMultiChannelBindBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SingleViewHolder(binding)
    }

    /**
     * Null items are skipped, which leaves the holder's previous content in place.
     */
    override fun onBindViewHolder(holder: SingleViewHolder, position: Int, item: NvrChannelSearchInfo?) {
        item?.let { holder.bind(position, it) }
    }

    /**
     * This payload overload calls the superclass implementation and then binds the row content
     * again with bindContent.
     */
    override fun onBindViewHolder(
        holder: SingleViewHolder,
        position: Int,
        item: NvrChannelSearchInfo?,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, item, payloads)
        item?.let { holder.bindContent(position, it) }
    }

     /**
      * Wraps the binding for one row. The class is inner so it can use the adapter's context and
      * tagList.
      */
     inner class SingleViewHolder (
        private val binding: SmbAddDeviceItemMultiChannelBindBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The full bind hands everything to bindContent, so both bind paths render a row the same
         * way.
         */
        @SuppressLint("SetTextI18n")
        fun bind(position: Int, searchInfo: NvrChannelSearchInfo) {

            bindContent(position, searchInfo)

        }

        /**
         * At status 0 the row shows the waiting icon and the channel numbers. At any other status
         * it shows the connection line and, at status 3, the result icons.
         */
        @SuppressLint("SetTextI18n")
        fun bindContent(position: Int, searchInfo: NvrChannelSearchInfo) {

            binding.tvDetailType.text = searchInfo.detailType
            binding.tvSn.text = searchInfo.sn
            // In the waiting state, all result icons and the IP line are hidden and only the
            // waiting icon shows.
            if (searchInfo.bindProgressStatus == 0) {
                setVisible(binding.ivStatusAll, false)
                setVisible(binding.ivStatusOne, false)
                setVisible(binding.ivStatusOther, false)
                setVisible(binding.tvIp, false)
                setVisible(binding.ivWaiting, true)
                binding.ivWaiting.setImageResource(DrawableRes2.icBindWaiting)
                // Multi items show two channel rows named "<detailType>-1" and "<detailType>-2",
                // each with its own channel number and Wi-Fi label. The single-channel number and
                // Wi-Fi label are hidden.
                if (searchInfo.isMulti) {
                    AddDeviceUtil.instance.displayDeviceIcon(
                        binding.ivDevice,
                        searchInfo.deviceType,
                        searchInfo.detailType,
                        searchInfo.sid,
                        searchInfo.isMulti,
                        tagList
                    )

                    setVisible(binding.layoutChannels, true)
                    setVisible(binding.layoutChannel1, true)
                    binding.tvChannelName1.text = "${searchInfo.detailType}-1"
                    binding.tvChannelName2.text = "${searchInfo.detailType}-2"
                    setVisible(binding.layoutChannel2, true)
                    // Channel ids are zero-based, and -1 means there is no channel. A channelID2
                    // of 2 is shown as number 3, and -1 hides the label.
                    if (searchInfo.channelID2 != -1) {
                        setVisible(binding.tvChannelId2, true)
                        binding.tvChannelId2.text = context.getString(
                            StringRes2.channelNumber,
                            (searchInfo.channelID2 + 1).toString()
                        )
                    } else {
                        setVisible(binding.tvChannelId2, false)
                    }
                    if (searchInfo.channelID != -1) {
                        setVisible(binding.tvChannelId1, true)
                        binding.tvChannelId1.text = context.getString(
                            StringRes2.channelNumber,
                            (searchInfo.channelID + 1).toString()
                        )
                    } else {
                        setVisible(binding.tvChannelId1, false)
                    }
                    setVisible(binding.tvChannelId, false)
                    if (searchInfo.isWifiConnect) {
                        setVisible(binding.tvWifiConnect1, true)
                        setVisible(binding.tvWifiConnect2, true)
                    } else {
                        setVisible(binding.tvWifiConnect1, false)
                        setVisible(binding.tvWifiConnect2, false)
                    }

                    setVisible(binding.tvWifiConnect, false)
                    // The second channel row stays visible only when selectedCount is 2. A count
                    // of 1, or any other count, hides it.
                    if (searchInfo.selectedCount == 2) {
                        setVisible(binding.layoutChannel1, true)
                        setVisible(binding.layoutChannel2, true)
                    } else {
                        setVisible(binding.layoutChannel1, true)
                        setVisible(binding.layoutChannel2, false)
                    }
                } else {
                    // Single-channel items pass false for the multi flag and hide every channel
                    // row. They show one channel number and one Wi-Fi label instead.
                    AddDeviceUtil.instance.displayDeviceIcon(
                        binding.ivDevice,
                        searchInfo.deviceType,
                        searchInfo.detailType,
                        searchInfo.sid,
                        false,
                        tagList
                    )
                    setVisible(binding.layoutChannels, false)
                    setVisible(binding.layoutChannel1, false)
                    setVisible(binding.layoutChannel2, false)
                    if (searchInfo.channelID != -1) {
                        setVisible(binding.tvChannelId, true)
                        binding.tvChannelId.text = context.getString(
                            StringRes2.channelNumber,
                            (searchInfo.channelID + 1).toString()
                        )
                    } else {
                        setVisible(binding.tvChannelId, false)
                    }
                    if (searchInfo.isWifiConnect) {
                        setVisible(binding.tvWifiConnect, true)
                    } else {
                        setVisible(binding.tvWifiConnect, false)
                    }
                }
            }else {
                //添加进度
                AddDeviceUtil.instance.displayDeviceIcon(
                    binding.ivDevice,
                    searchInfo.deviceType,
                    searchInfo.detailType,
                    searchInfo.sid,
                    searchInfo.isMulti,
                    tagList
                )
                // Once past the waiting state, the waiting icon is hidden. All channel numbers and
                // per-channel Wi-Fi labels are hidden further below.
                setVisible(binding.ivWaiting, false)
                //WIFI ip 两个显示只显示一个，根据isWifiConnect
                if (searchInfo.isWifiConnect) {
                    setVisible(binding.tvWifiConnect, true)
                    setVisible(binding.tvIp, false)
                } else {
                    setVisible(binding.tvWifiConnect, false)
                    // The IP line shows only for a non-empty ip. Both null and "" hide it.
                    if (searchInfo.ip.isNullOrEmpty()) {
                        setVisible(binding.tvIp, false)
                    } else {
                        setVisible(binding.tvIp, true)
                        binding.tvIp.text = searchInfo.ip
                    }
                }
                setVisible(binding.tvChannelId, false)
                setVisible(binding.tvChannelId1, false)
                setVisible(binding.tvChannelId2, false)
                setVisible(binding.tvWifiConnect1, false)
                setVisible(binding.tvWifiConnect2, false)
                // Multi rows start with both channel rows visible, and the status-3 branch may
                // then hide the second one.
                if (searchInfo.isMulti) {
                    setVisible(binding.layoutChannels, true)
                    setVisible(binding.layoutChannel1, true)
                    setVisible(binding.layoutChannel2, true)
                    binding.tvChannelName1.text = "${searchInfo.detailType}-1"
                    binding.tvChannelName2.text = "${searchInfo.detailType}-2"
                    // Status icons are shown only when bindProgressStatus is 3.
                    if (searchInfo.bindProgressStatus == 3) {
                        // With one channel selected, the single result icon shows and the second
                        // channel row is hidden. Any other count shows the all-channels icon and
                        // both rows.
                        if (searchInfo.selectedCount == 1) {
                            setVisible(binding.ivStatusAll, false)
                            setVisible(binding.ivStatusOne, true)
                            setVisible(binding.ivStatusOther, false)
                            setVisible(binding.layoutChannel2, false)

                        } else {
                            setVisible(binding.ivStatusAll, true)
                            setVisible(binding.ivStatusOne, false)
                            setVisible(binding.ivStatusOther, false)
                            setVisible(binding.layoutChannel2, true)
                        }
                    } else {
                        setVisible(binding.ivStatusAll, false)
                        setVisible(binding.ivStatusOne, false)
                        setVisible(binding.ivStatusOther, false)
                    }
                } else {
                    // Single-channel rows hide every channel row and show only the all-channels
                    // icon, and only at status 3.
                    setVisible(binding.layoutChannels, false)
                    setVisible(binding.layoutChannel1, false)
                    setVisible(binding.layoutChannel2, false)
                    if (searchInfo.bindProgressStatus == 3) {
                        setVisible(binding.ivStatusAll, true)
                    } else {
                        setVisible(binding.ivStatusAll, false)
                    }
                    setVisible(binding.ivStatusOne, false)
                    setVisible(binding.ivStatusOther, false)
                }
            }
        }


    }

}

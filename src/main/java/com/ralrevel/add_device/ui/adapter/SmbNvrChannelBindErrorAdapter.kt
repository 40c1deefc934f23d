/*
 * Lists channel bind results together with their error text, one row per item, all built from the
 * same binding. SingleViewHolder.bind sets the model name, the serial, the channel rows, the icon
 * and the connection line. It then picks the message from bindProgressStatus. A status of 4 gives
 * a failure text and 1 gives an in-progress text. Any other value clears the message and hides it.
 */
package com.ralrevel.add_device.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.databinding.SmbAddDeviceItemMultiChannelBindErrorBinding
import com.ralrevel.add_device.utils.AddDeviceUtil
import ext.getString
import ext.setVisible

class SmbNvrChannelBindErrorAdapter(private val isWifiNvr: Boolean = false) :
    BaseQuickAdapter<NvrChannelSearchInfo, SmbNvrChannelBindErrorAdapter.SingleViewHolder>() {

    /**
     * Every row's displayDeviceIcon call receives this same list.
     */
    private val tagList = ArrayList<String>()


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): SingleViewHolder {
        val binding = SmbAddDeviceItemMultiChannelBindErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SingleViewHolder(binding)
    }

    /**
     * Null items leave the recycled holder unchanged.
     */
    override fun onBindViewHolder(holder: SingleViewHolder, position: Int, item: NvrChannelSearchInfo?) {
        item?.let { holder.bind(position, it) }
    }


    inner class SingleViewHolder (
        private val bind: SmbAddDeviceItemMultiChannelBindErrorBinding
    ) : RecyclerView.ViewHolder(bind.root) {

        /**
         * These two views are looked up by id once per holder instead of through the binding, then
         * reused on each bind.
         */
        private val detailTypeTv = itemView.findViewById<TextView>(ViewIds.tvDetailType)
        private val snTv = itemView.findViewById<TextView>(ViewIds.tvDeviceSn)

        @SuppressLint("SetTextI18n")
        fun bind(position: Int, searchInfo: NvrChannelSearchInfo) {
            detailTypeTv.text = searchInfo.detailType
            snTv.text = searchInfo.sn
            // Multi rows always show channel 1 and show channel 2 only when selectedCount is not
            // 1. The names read "<detailType>-1" and "<detailType>-2".
            if (searchInfo.isMulti) {
                setVisible(bind.layoutChannels, true)
                if (searchInfo.selectedCount == 1) {
                    setVisible(bind.layoutChannel1, true)
                    bind.tvChannelName1.text = "${searchInfo.detailType}-1"
                    setVisible(bind.layoutChannel2, false)
                } else {
                    setVisible(bind.layoutChannel1, true)
                    setVisible(bind.layoutChannel2, true)
                    bind.tvChannelName1.text = "${searchInfo.detailType}-1"
                    bind.tvChannelName2.text = "${searchInfo.detailType}-2"
                }
            } else {
                // Single rows clear both names as well as hiding them, so text from a recycled
                // multi row does not stay behind.
                bind.tvChannelName1.text = ""
                bind.tvChannelName2.text = ""
                setVisible(bind.layoutChannels, false)
                setVisible(bind.layoutChannel1, false)
                setVisible(bind.layoutChannel2, false)

            }

            AddDeviceUtil.instance.displayDeviceIcon(
                bind.ivDevice,
                searchInfo.deviceType,
                searchInfo.detailType,
                searchInfo.sid,
                searchInfo.isMulti,
                tagList
            )


            // Wi-Fi rows show the Wi-Fi label instead of the IP. Otherwise the IP shows only when
            // it is non-empty.
            if (searchInfo.isWifiConnect) {
                setVisible(bind.tvIp, false)
                setVisible(bind.tvWifiConnect, true)
            } else {
                if (searchInfo.ip.isNullOrEmpty()) {
                    setVisible(bind.tvIp, false)
                } else {
                    setVisible(bind.tvIp, true)
                    bind.tvIp.text = searchInfo.ip
                }
                setVisible(bind.tvWifiConnect, false)
            }

            //错误信息
            if (searchInfo.bindProgressStatus == 4) {
                setVisible(bind.tvError, true)
                var error = StringRes2.bindFailed.getString()
                // The marker may appear anywhere in error, and replace removes every occurrence.
                // For an error of "initErrCode:20", the remainder is "20", so the reason is added
                // in parentheses. Any other code keeps the plain failure text.
                if (searchInfo.error.contains("initErrCode:")) {
                    val initErrorCode = searchInfo.error.replace("initErrCode:", "")
                    if (initErrorCode == "20" || initErrorCode == "285278252") {
                        error += "(" + StringRes2.initErrorReason.getString() + ")"
                    }
                }
                bind.tvError.text = error
            } else if (searchInfo.bindProgressStatus == 1) {
                setVisible(bind.tvError, true)
                bind.tvError.setText(StringRes2.bindInProgress)
            } else {
                // Other statuses clear the text, so a recycled row shows no stale message.
                bind.tvError.text = ""
                setVisible(bind.tvError, false)
            }

        }


    }

}

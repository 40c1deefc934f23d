/*
 * Fills one row of the all-downloads list from a RecordInfo2: start time, file name, status,
 * progress bar, a device and channel label, status text and thumbnail. The device label comes from
 * RecordDownloadHelper lookups that differ for cloud and local records. The progress, status and
 * speed-text rules match the payload path in AllDownloadTasksAdapter, so a partial refresh and a
 * full bind draw the same state the same way. A row click reports the status view's state at click
 * time, together with the record from the last bind.
 */
package com.mm.android.chb.playphone.playback.download.ui.adapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mm.android.chb.playmodule.databinding.ItemAllDownloadTasksBinding
import com.mm.android.chb.playphone.playback.download.RecordDownloadHelper
import com.mm.android.chb.playphone.playback.download.State
import com.mm.android.chb.playphone.playback.download.ui.RecordDownloadListener
import com.fendarel.RouterProviders
import com.galtedex.core.utils.DateFormatUtils
import com.galtedex.core.utils.LazyUtils
import downloadmodel.RecordInfo2
import res.ColorRes
import res.DrawableRes
import java.text.SimpleDateFormat
import java.util.Locale

class DownloadTaskViewHolder(val binding: ItemAllDownloadTasksBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * One formatter per holder, created on first bind and reused across rebinds.
     */
    private val dateFormat by LazyUtils.lazyNone {
        SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    fun bind(info: RecordInfo2, listener: RecordDownloadListener?) {
        // startTime is treated as seconds and multiplied by 1000 before formatting, so 3661
        // becomes 3,661,000 ms.
        binding.statusText.text = DateFormatUtils.format(info.startTime * 1000, dateFormat)
        val state = State.fromValue(info.state)
        binding.nameText.text = info.fileName
        binding.downloadStatus.state = state
        binding.progressBar.progress = (info.progress * 100).toInt()
        binding.progressBar.progressDrawable =
            if (state == State.FAIL) {
                binding.progressBar.context.getDrawable(DrawableRes.failProgress)
            } else {
                binding.progressBar.context.getDrawable(DrawableRes.normalProgress)
            }
        // Reset first so a recycled row never keeps the previous device label; it stays "--" when
        // no device is found.
        binding.sizeText.text = "--"
        val deviceInfo = mutableListOf<String>()
        // Local records find the device by serial and the channel by dbChannelId; cloud records
        // use dbChannelId for both lookups. A channel name is added only when the device has more
        // than one channel.
        if (!info.cloud) {
            RecordDownloadHelper.getDeviceEntityBySn(info.deviceSN)?.let { it ->
                deviceInfo.add(it.deviceName)
                if (it.channelCount > 1) {
                    RecordDownloadHelper.getChannelEntity(info.dbChannelId)?.let {
                        deviceInfo.add(it.name)
                    }
                }
            }
        } else {
            RecordDownloadHelper.getDevice(info.dbChannelId)?.let { it ->
                deviceInfo.add(it.deviceName)
                if (it.channelCount > 1) {
                    RecordDownloadHelper.getChannel(info.dbChannelId)?.let {
                        deviceInfo.add(it.name)
                    }
                }
            }
        }
        if (deviceInfo.isNotEmpty()) {
            // Parts are joined with a hyphen, so device "Cam" with channel "Ch2" reads "Cam-Ch2".
            binding.sizeText.text = deviceInfo.joinToString("-")
        }
        when (state) {
            State.FAIL -> {
                binding.speedText.setText(state.resValue)
                binding.speedText.setTextColor(binding.speedText.context.getColor(
                    ColorRes.failText
                ))
            }
            else -> {
                if (state.resValue != -1)
                    binding.speedText.setText(state.resValue)
                else
                    binding.speedText.text = ""
                binding.speedText.setTextColor(binding.speedText.context.getColor(ColorRes.normalText))
            }
        }
        val defaultIPCImg = RouterProviders.factory.ipcConfig.getDefaultIPCImg(false)
        Glide.with(binding.firstImage)
            .load(info.thumbnailPath)
            .placeholder(defaultIPCImg)
            .error(defaultIPCImg)
            .into(binding.firstImage)
        // The listener and info are captured at bind time, but the state is read at click time, so
        // payload updates made since the bind are reflected.
        binding.root.setOnClickListener { view ->
            listener?.onStateChanged(binding.downloadStatus.state, info)
        }
    }
}

/*
 * Defines the two row holders of RecordDownloadAdapter as a sealed hierarchy, so the adapter's
 * when over holder types covers both. Item draws a clip's start time, name, status, progress and
 * thumbnail, and wires a close callback and a row click callback; Title only writes the record's
 * timeText into its root view.
 */
package com.mm.android.chb.playphone.playback.download.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mm.android.chb.playmodule.databinding.ItemDownloadRecordBinding
import com.mm.android.chb.playphone.playback.download.State
import com.mm.android.chb.playphone.playback.download.ui.RecordDownloadListener
import com.ralrevel.common.databinding.SmbItemRecordTitleBinding
import com.fendarel.RouterProviders
import com.galtedex.core.utils.DateFormatUtils
import com.galtedex.core.utils.LazyUtils
import downloadmodel.RecordInfo2
import java.text.SimpleDateFormat
import java.util.Locale

sealed class RecordDownloadViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class Item(val binding: ItemDownloadRecordBinding) :
        RecordDownloadViewHolder(binding.root) {
        /**
         * Created on first bind and kept for the life of the holder.
         */
        private val dateFormat by LazyUtils.lazyNone {
            SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        }

        fun bind(info: RecordInfo2, listener: RecordDownloadListener?) {
            // startTime is scaled from seconds to milliseconds and shown as HH:mm:ss in sizeText.
            binding.sizeText.text = DateFormatUtils.format(info.startTime * 1000, dateFormat)
            val state = State.fromValue(info.state)
            binding.titleText.text = info.fileName
            binding.downloadStatus.state = state
            binding.downloadStatus.progress = info.progress
            val defaultIPCImg = RouterProviders.factory.ipcConfig.getDefaultIPCImg(false)
            Glide.with(binding.firstImage)
                .load(info.thumbnailPath)
                .placeholder(defaultIPCImg)
                .error(defaultIPCImg)
                .into(binding.firstImage)
            // The status view's close action asks the listener to act on this record; with a null
            // listener it does nothing.
            binding.downloadStatus.closeClick = {
                listener?.onItemAction(info)
            }
            // Reports the state shown at click time, which can differ from info.state after
            // payload updates.
            binding.root.setOnClickListener { view ->
                listener?.onStateChanged(binding.downloadStatus.state, info)
            }
        }
    }

    class Title(private val binding: SmbItemRecordTitleBinding) :
        RecordDownloadViewHolder(binding.root) {

        fun bind(info: RecordInfo2) {
            binding.root.text = info.timeText
        }
    }
}

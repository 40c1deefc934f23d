/*
 * Shows recorded clips as a list that mixes header rows and clip rows, chosen by each record's
 * isHeader flag (view type 0 for headers, 1 for clips). updateRecord copies download progress into
 * the matching record and queues a message to a handler built around this adapter, with code 0,
 * the row position in arg1 and the record in obj. The payload bind then updates only the status
 * view of a clip row, and header rows ignore payloads. An update that matches no record is
 * dropped, so this adapter never adds rows on update.
 */
package com.mm.android.chb.playphone.playback.download.ui.adapters

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.chb.playmodule.databinding.ItemDownloadRecordBinding
import com.mm.android.chb.playphone.playback.download.State
import com.mm.android.chb.playphone.playback.download.ui.RecordDownloadListener
import com.ralrevel.common.databinding.SmbItemRecordTitleBinding
import downloadmodel.RecordInfo2

class RecordDownloadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds headers and clips in display order; each position maps to exactly one row.
     */
    val records = mutableListOf<RecordInfo2>()

    private val adapterHandler by lazy {
        RecordDownloadHandler(this)
    }

    var stateChangedListener: RecordDownloadListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(recordList: List<RecordInfo2>) {
        // Appends without clearing, then redraws every row.
        records.addAll(recordList)
        notifyDataSetChanged()
    }

    fun updateRecord(recordInfo: RecordInfo2) {
        for (i in 0 until records.size) {
            // A record matches by taskIndex or by equals, so a clip whose taskIndex differs can
            // still be found by value.
            if (recordInfo.taskIndex == records[i].taskIndex || recordInfo == records[i]) {
                Log.i("RecordDownloadAdapter", "index:${i}")
                // taskIndex is copied so later updates for the same download match by index.
                records[i].taskIndex = recordInfo.taskIndex
                records[i].progress = recordInfo.progress
                records[i].state = recordInfo.state
                val msg = adapterHandler.obtainMessage(0)
                msg.arg1 = i
                msg.obj = recordInfo
                adapterHandler.sendMessage(msg)
                return
            }
        }
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun getItemViewType(position: Int): Int {
        // isHeader decides the row type, and onCreateViewHolder relies on the same codes 0 and 1.
        if (records[position].isHeader) {
            return 0
        }
        return 1
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getRecord(position: Int) = records[position]

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecordDownloadViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            RecordDownloadViewHolder.Title(
                SmbItemRecordTitleBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        } else {
            RecordDownloadViewHolder.Item(
                ItemDownloadRecordBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = records[position]
        when (holder) {
            is RecordDownloadViewHolder.Item -> {
                holder.bind(item, stateChangedListener)
            }
            is RecordDownloadViewHolder.Title -> {
                holder.bind(item)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only clip rows take partial updates; a payload on a header row leaves it unchanged.
            if (holder is RecordDownloadViewHolder.Item) {
                payloads.forEach {
                    if (it is RecordInfo2) {
                        holder.binding.downloadStatus.state = State.fromValue(it.state)
                        holder.binding.downloadStatus.progress = it.progress
                    }
                }
            }
        }
    }
}

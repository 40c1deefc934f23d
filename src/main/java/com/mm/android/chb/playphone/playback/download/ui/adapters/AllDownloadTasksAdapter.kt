/*
 * Keeps the list of download tasks shown in one RecyclerView and turns task updates into small,
 * position-tagged messages. updateRecord finds a task by taskIndex and then refreshes it, drops
 * it, or appends it if it is new. Each outcome posts a message to a handler built around this
 * adapter, with a code (1 add, 2 delete, 3 change) and the row position in arg1. Full binds go to
 * DownloadTaskViewHolder.bind. The payload overload repaints only the status, progress and speed
 * text for a RecordInfo2 payload, or only the thumbnail for a String payload; these are the two
 * object types a code-3 message carries. The records list is changed on the calling thread before
 * the message is sent.
 */
package com.mm.android.chb.playphone.playback.download.ui.adapters

import android.annotation.SuppressLint
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mm.android.chb.playmodule.databinding.ItemAllDownloadTasksBinding
import com.mm.android.chb.playphone.playback.download.State
import com.mm.android.chb.playphone.playback.download.ui.RecordDownloadListener
import com.mm.android.mobilecommon.utils.LogUtil
import com.fendarel.RouterProviders
import downloadmodel.RecordInfo2
import res.ColorRes
import res.DrawableRes

class AllDownloadTasksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for getItemCount and binding; both addAll and updateRecord edit it, so a
     * position in a queued message refers to the list order at send time.
     */
    val records = mutableListOf<RecordInfo2>()

    /**
     * Created on first use, so no handler exists until updateRecord first needs one.
     */
    private val adapterHandler by lazy {
        AllDownloadTasksHandler(this)
    }

    /**
     * Passed to each holder on full bind; row clicks report through it, and a null value makes
     * clicks do nothing.
     */
    var stateChangedListener: RecordDownloadListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(recordList: List<RecordInfo2>) {
        // Appends without clearing, so calling addAll twice with the same list shows each task
        // twice.
        records.addAll(recordList)
        notifyDataSetChanged()
    }

    /**
     * Synchronized on the adapter so two updateRecord calls cannot interleave their search and
     * their list edits.
     */
    @Synchronized
    fun updateRecord(recordInfo: RecordInfo2, isImageUrl: Boolean) {
        for (i in 0 until records.size) {
            if (recordInfo.taskIndex == records[i].taskIndex) {
                val msg: Message
                val log: String
                // Any state other than NONE or SUCCESS, FAIL included, keeps the row; NONE and
                // SUCCESS remove it.
                if (recordInfo.state != State.NONE.value && recordInfo.state != State.SUCCESS.value) {
                    msg = adapterHandler.obtainMessage(3)
                    if (isImageUrl) {
                        // Thumbnail refresh: the stored record's own thumbnailPath is sent as a
                        // String payload, and its progress and state are left unchanged.
                        msg.obj = records[i].thumbnailPath
                    } else {
                        records[i].progress = recordInfo.progress
                        records[i].state = recordInfo.state
                        msg.obj = recordInfo
                    }
                    log = "AllDownloadTasksAdapter item changed:$i,${recordInfo.taskIndex}"
                } else {
                    // Finished or cleared tasks leave the list
                    msg = adapterHandler.obtainMessage(2)
                    // Removal happens before the delete message is queued, and the return right
                    // after it stops the loop from reading past the now shorter list.
                    records.removeAt(i)
                    log = "AllDownloadTasksAdapter delete:$i,${recordInfo.taskIndex}"
                }
                LogUtil.i("DHRecordDownloadManager", log)
                // arg1 carries the matched position; for a delete it is the position the row held
                // before removal.
                msg.arg1 = i
                adapterHandler.sendMessage(msg)
                return
            }
        }

        // An unknown task is only appended when both startTime and endTime are set; a zero in
        // either one drops the update silently.
        if (recordInfo.startTime == 0L || recordInfo.endTime == 0L) {
            return
        }
        records.add(recordInfo)
        LogUtil.i("DHRecordDownloadManager", "AllDownloadTasksAdapter add:${recordInfo.taskIndex}")
        val msg = adapterHandler.obtainMessage(1)
        // The new task sits at the end, so with 4 rows already present it is reported at position
        // 4.
        msg.arg1 = records.size - 1
        adapterHandler.sendMessage(msg)
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DownloadTaskViewHolder {
        return DownloadTaskViewHolder(
            ItemAllDownloadTasksBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = records[position]
        if (holder is DownloadTaskViewHolder) {
            holder.bind(item, stateChangedListener)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind. A RecordInfo2 payload refreshes only the status,
        // progress and speed text. A String payload reloads only the thumbnail.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (holder is DownloadTaskViewHolder) {
                payloads.forEach {
                    if (it is RecordInfo2) {
                        val state = State.fromValue(it.state)
                        holder.binding.downloadStatus.state = state
                        // Progress is scaled by 100 and truncated, so 0.456 shows as 45.
                        holder.binding.progressBar.progress = (it.progress * 100).toInt()
                        holder.binding.progressBar.progressDrawable =
                            if (state == State.FAIL) {
                                holder.binding.progressBar.context.getDrawable(DrawableRes.failProgress)
                            } else {
                                holder.binding.progressBar.context.getDrawable(DrawableRes.normalProgress)
                            }
                        when (state) {
                            State.FAIL -> {
                                holder.binding.speedText.setText(state.resValue)
                                holder.binding.speedText.setTextColor(holder.binding.speedText.context.getColor(ColorRes.failText))
                            }
                            else -> {
                                // A resValue of -1 means the state has no label, so the text is
                                // cleared rather than left over from a recycled row.
                                if (state.resValue != -1)
                                    holder.binding.speedText.setText(state.resValue)
                                else
                                    holder.binding.speedText.text = ""
                                holder.binding.speedText.setTextColor(holder.binding.speedText.context.getColor(ColorRes.normalText))
                            }
                        }
                    } else if (it is String) {
                        // The image from getDefaultIPCImg(false) serves as both placeholder and
                        // error image while the new path loads.
                        val defaultIPCImg = RouterProviders.factory.ipcConfig.getDefaultIPCImg(false)
                        Glide.with(holder.binding.firstImage)
                            .load(it)
                            .placeholder(defaultIPCImg)
                            .error(defaultIPCImg)
                            .into(holder.binding.firstImage)
                    }
                }
            }
        }
    }

    companion object
}

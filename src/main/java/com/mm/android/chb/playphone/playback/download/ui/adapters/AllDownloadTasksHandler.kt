/*
 * Relays list-change notifications to a download-tasks adapter on the main thread. Each message
 * carries the row in arg1 and picks insert (1), remove (2) or change (3) by what. The adapter is
 * held weakly, so messages handled after it is collected do nothing.
 */
package com.mm.android.chb.playphone.playback.download.ui.adapters

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.mm.android.mobilecommon.utils.LogUtil
import java.lang.ref.WeakReference

internal class AllDownloadTasksHandler(adapter: AllDownloadTasksAdapter) :
    Handler(Looper.getMainLooper()) {

    companion object {
        private const val TAG = "DHRecordDownloadManager"
    }

    /**
     * A weak reference lets the adapter be garbage collected while messages for it are still
     * queued on the main looper.
     */
    private val adapterRef = WeakReference(adapter)

    @SuppressLint("NotifyDataSetChanged")
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val adapter = this.adapterRef.get()
        adapter?.let {
            val position = msg.arg1
            when (msg.what) {
                1 -> {
                    // The upper bound is inclusive so that an insert at the end is accepted: with
                    // 3 records, position 3 passes and 4 is dropped.
                    if (position >= 0 && position <= adapter.records.size) {
                        LogUtil.i(
                            TAG,
                            "AllDownloadTasksAdapter notifyItemInserted:$position"
                        )
                        adapter.notifyItemInserted(position)
                    }
                }
                2 -> {
                    adapter.notifyItemRemoved(position)
                    LogUtil.i(
                        TAG,
                        "AllDownloadTasksAdapter notifyItemRemoved:$position"
                    )
                }
                3 -> {
                    if (position < adapter.records.size) {
                        LogUtil.i(
                            TAG,
                            "AllDownloadTasksAdapter notifyItemChanged:$position"
                        )
                        // msg.obj goes through as the change payload, so the adapter can do a
                        // partial rebind instead of a full one.
                        adapter.notifyItemChanged(position, msg.obj)
                    }
                }
            }

        }
    }
}

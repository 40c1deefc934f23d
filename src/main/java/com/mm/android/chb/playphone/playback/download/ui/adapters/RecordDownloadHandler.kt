/*
 * Forwards item-change notifications to a record-download adapter on the main looper, with the row
 * in arg1 and the payload in obj. The adapter is weakly held, and rows at or past records.size are
 * ignored.
 */
package com.mm.android.chb.playphone.playback.download.ui.adapters

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

internal class RecordDownloadHandler(adapter: RecordDownloadAdapter) :
    Handler(Looper.getMainLooper()) {

    private val adapterRef = WeakReference(adapter)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val adapter = this.adapterRef.get()
        adapter?.let {
            val position = msg.arg1
            if(position<adapter.records.size) {
                adapter.notifyItemChanged(position, msg.obj)
            }
        }

    }
}

/*
 * Shows the current channel's recordings in a three-column grid and marks each one with the state
 * of any matching download task. When the view is created, it sets up the adapter, decoration and
 * span rules, then starts two coroutines. The first streams live download updates into the adapter
 * and the task badge. The second loads stored tasks on an IO thread, merges their state into the
 * playback fragment's record list off the main thread, and adds the result to the adapter. A cut
 * result that returns through onActivityResult starts a download for the pending recordInfo.
 */
package com.mm.android.chb.playphone.playback.download.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.chb.playmodule.databinding.FragmentRecordDownloadBinding
import com.mm.android.chb.playphone.playback.camera.PlaybackFragment
import com.mm.android.chb.playphone.playback.download.RecordDownloadHelper
import com.mm.android.chb.playphone.playback.download.RecordDownloadManager
import com.mm.android.chb.playphone.playback.download.toRecordItems
import com.mm.android.chb.playphone.playback.download.toDownloadItem
import com.mm.android.chb.playphone.playback.download.toDownloadItems
import com.mm.android.chb.playphone.playback.download.ui.adapters.RecordDownloadAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordDownloadFragment : BaseRecordDownloadFragment() {

    private lateinit var binding: FragmentRecordDownloadBinding
    private val adapter: RecordDownloadAdapter = RecordDownloadAdapter()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 1001, RESULT_OK and non-null extras is used, and both
        // timestamps must be above zero, so a missing key, which getLong reads as 0, starts
        // nothing.
        if (requestCode == 1001 && data != null && resultCode == Activity.RESULT_OK) {
            val bundle = data.extras
            bundle?.let {
                val beginTime = it.getLong("play_record_cut_start_timestamp")
                val endTime = it.getLong("play_record_cut_end_timestamp")
                val record = recordInfo
                if (beginTime > 0L && endTime > 0L && record != null) {
                    RecordDownloadHelper.downloadRecord(_containerFragment.windowInfo, _containerFragment.isTopBottom, record, beginTime, endTime)
                    // Cleared after the download starts, so a repeated result cannot download the
                    // same record twice.
                    recordInfo = null
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecordDownloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.stateChangedListener = this
        binding.recordList.addItemDecoration(RecordDownloadItemDecoration.Grid())
        binding.recordList.adapter = adapter
        binding.recordList.setHasFixedSize(false)
        val manager = GridLayoutManager(binding.recordList.context, 3, RecyclerView.VERTICAL, false)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Headers span all three columns, so each header starts its own row; for example, a
            // header followed by four records lays out as one full row, a row of three and a row
            // of one.
            override fun getSpanSize(position: Int): Int = if (adapter.getRecord(position).isHeader) {
                3
            } else {
                1
            }
        }
        binding.recordList.layoutManager = manager
        binding.firstImage.setOnClickListener { onCloseClick(it) }
        binding.secondImage.setOnClickListener { onDownloadClick(it) }

        // Tied to the view's lifecycle, so collection stops when the view is destroyed; thumbnail
        // events are ignored, and every other event refreshes the badge and the matching item.
        viewLifecycleOwner.lifecycleScope.launch {
            RecordDownloadManager.getInstance().getDownloadInfoFlow().collect {
                if (!it.thumbnail) {
                    refreshTaskCount(RecordDownloadManager.getInstance().getTaskCount())
                    adapter.updateRecord(it.toDownloadItem())
                }
            }
        }

        lifecycleScope.launch {
            // Stored tasks are queried on the IO dispatcher before the merge, so the main thread
            // is not blocked.
            val downTaskList = withContext(Dispatchers.IO) {
                RecordDownloadManager.getInstance().queryDownloadTask()
            }
            val dataList = withContext(Dispatchers.Default) {
                val info = _containerFragment.windowInfo
                // Requires the playback fragment to be a PlaybackFragment with a non-null record
                // list; otherwise the cast or the !! throws.
                val list = (getPlaybackFragment() as PlaybackFragment).getRecordFileInfos()!!
                // A non-numeric channel id such as "a" falls back to -1.
                val channel = info.channelId.toIntOrNull() ?: -1
                val deviceSn = info.deviceSn
                val ret = list.toRecordItems(channel, deviceSn)
                val downList = downTaskList.toDownloadItems()
                ret.forEach { item ->
                    if (!item.isHeader) {
                        // indexOf matches by equality, so a record takes its state, progress and
                        // size from the first equal task; headers are skipped.
                        val index = downList.indexOf(item)
                        if (index >= 0) {
                            downList[index].let {
                                item.state = it.state
                                item.progress = it.progress
                                item.downloadSize = it.downloadSize
                            }
                        }
                    }
                }
                ret
            }
            // Back on the main thread, the badge and the adapter are updated only after the merge
            // finishes.
            refreshTaskCount(RecordDownloadManager.getInstance().getTaskCount())
            adapter.addAll(dataList)
        }
    }

    private fun refreshTaskCount(count: Int) {
        if (count > 0) {
            binding.titleText.visibility = View.VISIBLE
            // Counts above nine collapse to "9+", so 12 shows "9+" and 5 shows "5"; zero or less
            // hides the badge.
            val text = if (count > 9) {
                "9+"
            } else {
                count.toString()
            }
            binding.titleText.text = text
        } else {
            binding.titleText.visibility = View.GONE
        }
    }

    private fun onCloseClick(view: View) {
        _containerFragment.dismiss()
    }

    private fun onDownloadClick(view: View) {
        _containerFragment.switchFragment(1)
    }

}

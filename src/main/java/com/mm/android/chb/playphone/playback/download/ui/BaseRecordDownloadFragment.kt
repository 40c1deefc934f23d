/*
 * Turns a tap on a download item's state into the matching download action, after permission,
 * free-space and length checks. Subclasses sit as children of RecordDownloadDialog, read
 * windowInfo and isTopBottom from it, and drive the RecordDownloadManager singleton by each
 * record's taskIndex. A record over the length limit is sent to a separate cut screen, started for
 * a result, instead of being downloaded.
 */
package com.mm.android.chb.playphone.playback.download.ui

import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.chb.playphone.playback.camera.PlaybackFragment
import com.mm.android.chb.playphone.playback.download.RecordDownloadHelper
import com.mm.android.chb.playphone.playback.download.RecordDownloadManager
import com.mm.android.chb.playphone.playback.download.State
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.ext.requestExportDCIMPermission
import com.mm.android.mobilecommon.utils.SDCardUtil
import com.fendarel.RouterProviders
import com.ralrevel.play.util.createDialogPopup
import com.galtedex.core.utils.LazyUtils
import downloadmodel.RecordInfo2
import res.StringRes
import java.util.UUID

abstract class BaseRecordDownloadFragment : BaseFragment(), RecordDownloadListener {

    companion object

    /**
     * Requires this fragment to sit directly under a RecordDownloadDialog; any other parent makes
     * the cast fail on first access.
     */
    val _containerFragment: RecordDownloadDialog by LazyUtils.lazyNone {
        parentFragment as RecordDownloadDialog
    }

    /**
     * Set only in the confirm path of onStateChanged, to the record whose cut screen is being
     * opened.
     */
    var recordInfo: RecordInfo2? = null

    private var cachedPlaybackFragment: Fragment? = null

    // 向上查找所在的 PlaybackFragment，结果缓存
    fun getPlaybackFragment() : Fragment {
        // Walks the parentFragment chain upward from this fragment; if no PlaybackFragment is
        // found the cache stays null, the walk repeats on the next call, and the !! below throws.
        if (cachedPlaybackFragment == null) {
            var fragment: Fragment? = this
            while (fragment != null && fragment !is PlaybackFragment) {
                fragment = fragment.parentFragment
            }
            cachedPlaybackFragment = fragment
        }
        return cachedPlaybackFragment!!
    }
    override fun onItemAction(recordInfo: RecordInfo2) {
        // Removing an item deletes its task by taskIndex, whatever state it is in.
        RecordDownloadManager.getInstance().delete(recordInfo.taskIndex)
    }

    override fun onStateChanged(state: State, recordInfo: RecordInfo2) {
        // Every action waits for the DCIM export permission callback; a denial ends here with no
        // message.
        requireContext().requestExportDCIMPermission {
            if (!it) {
                return@requestExportDCIMPermission
            }

            if (!SDCardUtil.hasEnoughFreeSpace()) {
                toast(StringRes.ib_setting_sdcard_not_enough, 0)
                return@requestExportDCIMPermission
            }

            // The limit is 3600 / 6 = 600 in the units of startTime and endTime, and it is checked
            // before the state: start 0 and end 601 opens the dialog for every state, while end
            // 600 falls through to the switch.
            if (recordInfo.endTime - recordInfo.startTime > 3600 / 6) {
                // Confirming stores the record, saves the camera through saveTempData under a
                // random UUID and passes only that key to the cut screen;
                // LogisticsCenter.completion resolves the postcard's destination so a plain Intent
                // can be started for result with request code 1001.
                createDialogPopup(
                    requireContext(),
                    "",
                    getString(StringRes.str_msg_big_record_hint),
                    confirmStr = getString(StringRes.str_confirm),
                    cancelInvoked = {},
                    confirmInvoked = {
                        this.recordInfo = recordInfo
                        val camera = _containerFragment.windowInfo.playerWindowInfo.camera

                        val postcard = ARouter.getInstance().build("/play/videoCut")
                            .withLong("record_download_cut_start_timestamp", recordInfo.startTime)
                            .withLong("record_download_cut_end_timestamp", recordInfo.endTime)
                        postcard.withLong("play_record_cut_start_timestamp", 0)
                        postcard.withInt("play_record_cut_from", 1)
                        val uuid = UUID.randomUUID().toString()
                        postcard.withString("play_record_cut_camera", uuid)
                        RouterProviders.getPlay().saveTempData(uuid, camera)
                        if (camera.childCamera != null) {
                            // A child camera, when present, is saved the same way under its own
                            // key.
                            val uuidNvr = UUID.randomUUID().toString()
                            postcard.withString("play_record_cut_child_camera", uuidNvr)
                            RouterProviders.getPlay()
                                .saveTempData(uuidNvr, camera.childCamera)
                        }
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(activity, postcard.destination)
                        intent.putExtras(postcard.extras)
                        startActivityForResult(intent, 1001)
                    }
                ).show()
                // Returning here skips the state switch, so a long record is never downloaded,
                // paused or resumed from this path.
                return@requestExportDCIMPermission
            }
            when(state) {
                State.NONE,
                State.SUCCESS  -> {
                    RecordDownloadHelper.downloadRecord(
                        _containerFragment.windowInfo,
                        _containerFragment.isTopBottom,
                        recordInfo
                    )
                }
                State.DOWNLOADING -> {
                    RecordDownloadManager.getInstance().pause(recordInfo.taskIndex)
                }

                State.PENDING,
                State.PAUSE -> {
                    RecordDownloadManager.getInstance().resume(recordInfo.taskIndex)
                }
                State.FAIL -> {
                    RecordDownloadManager.getInstance().restart(recordInfo.taskIndex)
                }
                else -> {}
            }
        }
    }
}

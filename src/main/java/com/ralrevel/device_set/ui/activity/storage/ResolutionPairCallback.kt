/*
 * Applies the result of setting a resolution pair. On success it reselects entries in every list
 * of the fragment's resolution map to match the pair's modes per channel, then refreshes the
 * resolution text. On failure it shows a toast.
 */
package com.ralrevel.device_set.ui.activity.storage

import com.galtedex.core.utils.ToastUtils
import kotlin.Pair
import resources4.StringIds

class ResolutionPairCallback(private val fragment: SmbStorageManagerFragment, private val isMulti: Boolean) :
    Function2<Boolean, Pair<VideoResolutionItem, VideoResolutionItem>, Unit> {
    override fun invoke(result: Boolean, pair: Pair<VideoResolutionItem, VideoResolutionItem>) {
        if (result) {
            for (resolutionList in fragment.resolutionMap.values) {
                for (resolution in resolutionList) {
                    if (resolution.channelId == pair.first.channelId) {
                        resolution.isSelected = resolution.mode == pair.first.mode
                    }
                    // The two checks are independent, so if both items share a channel the second
                    // wins. An entry matching first.mode is set true, then set false.
                    if (resolution.channelId == pair.second.channelId) {
                        resolution.isSelected = resolution.mode == pair.second.mode
                    }
                }
            }
            fragment.updateResolutionText(isMulti)
        } else {
            ToastUtils.showShortResToast(fragment.activity, StringIds.setResolutionFailed)
        }
    }
}

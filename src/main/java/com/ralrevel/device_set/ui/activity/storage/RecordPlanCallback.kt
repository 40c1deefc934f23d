/*
 * Applies the result of a record plan query to the storage fragment. On success it may store new
 * mode caps and refresh the list, then shows the content, selects the channel's current mode and
 * updates the right-hand content. On failure it marks the third item as errored.
 */
package com.ralrevel.device_set.ui.activity.storage

import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import com.ralrevel.device_set.ui.activity.schedule.findPlatformPlanType
import com.galtedex.core.utils.ToastUtils
import kotlin.text.equals
import resources4.StringIds

class RecordPlanCallback(private val isRefreshRecordMode: Boolean, private val fragment: SmbStorageManagerFragment) :
    Function3<Boolean, LightTimeSectionInfo?, RecordModeCaps?, Unit> {
    override fun invoke(result: Boolean, info: LightTimeSectionInfo?, modeCaps: RecordModeCaps?) {
        if (result) {
            if (isRefreshRecordMode) {
                // The caps are assigned before the list refresh call, and only when this callback
                // was created for a refresh.
                fragment.recordModeCaps = modeCaps
                fragment.refreshRecordModeList()
            }
            fragment.showRecordModeContent()
            // curModeType is null when info is null. equals with ignoreCase then yields false, so
            // no tip is shown.
            val curModeType = info?.findPlatformPlanType(fragment.channelIdOrZero)
            if (RecordMode.NO_TYPE_MODE.mode.equals(
                    curModeType, true
                )
            ) {
                ToastUtils.showShortToast(fragment.activity, fragment.getString(StringIds.noRecordModeTip))
            }
            // info is stored even when the mode type matched the no-type mode.
            fragment.timeSectionInfo = info
            val curMode = findRecordMode(curModeType)
            fragment.selectRecordMode(curMode)
            fragment.updateRecordModeRightContent()
        } else {
            // Only a refresh shows the record mode error, but in either case the third item shows
            // its error view.
            if (isRefreshRecordMode) {
                fragment.showRecordModeError()
            }
            fragment.binding?.thirdItem?.showErrorView(true)
        }
    }
}

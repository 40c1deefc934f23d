/*
 * Handles the reply to setting a record switch. Both success and failure redraw the matching
 * switch with the returned status, and failure also shows a set-failed toast. In the non-alarm
 * case, success also sets the third item's visibility from the status.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.core.view.isVisible
import com.mm.android.mobilecommon.widget.adjustItemContainerVisible
import com.galtedex.core.utils.ToastUtils
import resources4.StringIds

class SetStorageRecordSwitchCallback(private val isAlarm: Boolean, private val fragment: SmbStorageManagerFragment) :
    Function2<Boolean, Boolean, Unit> {
    override fun invoke(result: Boolean, status: Boolean) {
        if (isAlarm) {
            if (result) {
                fragment.binding?.firstItem?.showSwitch(true, status)
            } else {
                fragment.binding?.firstItem?.showSwitch(true, status)
                ToastUtils.showShortToast(fragment.activity, fragment.getString(StringIds.setSwitchFailed))
            }
        } else {
            if (result) {
                fragment.binding?.secondItem?.showSwitch(true, status)
                fragment.binding?.thirdItem?.isVisible = status
            } else {
                fragment.binding?.secondItem?.showSwitch(true, status)
                ToastUtils.showShortToast(fragment.activity, fragment.getString(StringIds.setSwitchFailed))
            }

            // Only the non-alarm path recalculates container visibility.
            fragment.binding?.itemContainer?.adjustItemContainerVisible()
        }
    }
}

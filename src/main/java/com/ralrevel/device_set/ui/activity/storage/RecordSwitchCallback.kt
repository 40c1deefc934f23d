/*
 * Reflects a queried record switch state on the fragment. The alarm variant drives the first item.
 * The other variant drives the second item and shows the third item only while the switch is on.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.core.view.isVisible
import com.mm.android.mobilecommon.widget.adjustItemContainerVisible

class RecordSwitchCallback(private val isAlarm: Boolean, private val fragment: SmbStorageManagerFragment) :
    Function2<Boolean, Boolean, Unit> {
    override fun invoke(result: Boolean, status: Boolean) {
        if (isAlarm) {
            if (result) {
                fragment.binding?.firstItem?.showSwitch(true, status)
            } else {
                fragment.binding?.firstItem?.showErrorView(true)
            }
        } else {
            if (result) {
                fragment.binding?.secondItem?.showSwitch(true, status)
                fragment.binding?.thirdItem?.isVisible = status
            } else {
                fragment.binding?.secondItem?.showErrorView(true)
            }
            // This runs only on the non-alarm path, after the third item's visibility may have
            // changed.
            fragment.binding?.itemContainer?.adjustItemContainerVisible()
        }
    }
}

/*
 * A result callback for a percent selection. On success it stores the chosen percent in the
 * activity and shows the item's title on the percent row. On failure it shows a failure toast.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import com.mm.android.mobilecommon.ext.BottomSelectItem
import com.mm.android.mobilecommon.widget.CommonItemView
import kotlin.jvm.functions.Function1
import resources6.ResourceIds
import resources6.StringRes2

internal class PercentSelectResultLambda(
    private val activity: DeviceFunctionCombineActivityV2,
    private val percent: Int,
    private val item: BottomSelectItem?
) : Function1<Boolean, Unit> {
    override fun invoke(ok: Boolean) {
        if (ok) {
            // selectedIndex receives the percent value given at construction. A null item leaves
            // the row with a null title.
            activity.selectedIndex = percent
            (activity.findCachedViewById(ResourceIds.percentItem) as CommonItemView).showRightContent(item?.title)
        } else {
            activity.showToast(StringRes2.settingFailed)
        }
    }
}

/*
 * Device deposit entry with type 1, holding resource ids for its name and icon.
 */
package com.mm.android.mobilecommon.entity.message

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class DeviceDepositBean : DepositBaseBean() {
    override val type = 1

    @StringRes
    var deviceName: Int = 0
    @DrawableRes
    var iconRes: Int = 0
}

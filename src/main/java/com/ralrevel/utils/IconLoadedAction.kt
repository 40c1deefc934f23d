/*
 * A no-argument callback that sets the target ImageView to the local resource the default image
 * provider picks for the stored hwid and type.
 */
package com.ralrevel.utils

import android.widget.ImageView
import com.fendarel.RouterProviders

// 按设备 hwid 和类型设置本地图标资源
internal class IconLoadedAction(
    private val targetView: ImageView,
    private val hwid: String,
    private val devType: Int
) : () -> Unit {
    override fun invoke() {
        targetView.setImageResource(RouterProviders.getDefaultImageProvider().getImageByDeviceHwidAndType(hwid, devType))
    }
}

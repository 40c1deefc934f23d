/*
 * Configures child views of the player: they stay visible in picture-in-picture and get a 2 dp
 * border in the shared border color.
 */
package com.ralrevel.play.view

import com.android.dhsdk.play.InnerCustomSupport
import com.ralrevel.extensions.dpIntToPx
import colors.ColorRes

internal class ChildViewConfig : InnerCustomSupport() {

    override fun hideChildViewInPIPEnable(): Boolean {
        return false
    }

    override fun childBorderWidth(): Int {
        // The 2 dp width is converted to pixels for the current screen density.
        return 2.dpIntToPx()
    }

    override fun childBorderColor(): Int {
        return ColorRes.border
    }
}

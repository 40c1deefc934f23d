package com.ralrevel.play.view

import colors.ColorRes
import com.ralrevel.extensions.dpIntToPx
import com.android.dhsdk.play.InnerCustomSupport

/**
 * Border style of child windows; child windows stay visible in picture-in-picture.
 */
private class ChildBorderSupport : InnerCustomSupport() {
	override fun hideChildViewInPIPEnable(): Boolean {
		return false
	}

	override fun childBorderColor(): Int {
		return ColorRes.borderColor
	}

	override fun childBorderWidth(): Int {
		// Width is given in dp and converted to pixels, so the border scales with screen density.
		return 2.dpIntToPx()
	}
}

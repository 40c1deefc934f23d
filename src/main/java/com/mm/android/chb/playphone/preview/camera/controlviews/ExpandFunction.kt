/*
 * Describes one entry of a function panel as a Serializable holder. Constructor arguments are
 * copied into mutable fields that callers may change later. Entries default to selected but
 * disabled.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews

import app.ids.ColorRes2
import java.io.Serializable

class ExpandFunction(
	funcId: String,
	name: String,
	resDrawable: Int,
	tag: Int?,
	selected: Boolean = true,
	enable: Boolean = false,
	textColor: Int = ColorRes2.defaultText,
	isBigIcon: Boolean = false
) : Serializable {
	var mFuncId: String
	var mName: String?
	var mIcon: Int
	var mSelected: Boolean
	var mEnabled: Boolean
	/**
	 * Not a constructor argument; it starts false for every entry.
	 */
	var mIsPlayWaitAnim = false
	var mImgTag: Int?
	var mTextColor: Int
	var mIsBigIcon: Boolean

	init {
		mFuncId = funcId
		mName = name
		mIcon = resDrawable
		mSelected = selected
		mEnabled = enable
		mImgTag = tag
		mTextColor = textColor
		mIsBigIcon = isBigIcon
	}
}

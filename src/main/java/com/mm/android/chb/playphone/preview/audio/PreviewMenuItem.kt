package com.mm.android.chb.playphone.preview.audio

class PreviewMenuItem(private val index: Int, val iconRes: Int) {
	var text : String? = null
	/** The icon shown while the entry is the selected sound source (0: none). */
	var selectedIconRes: Int = 0
	var isSelected: Boolean = false
	/**
	 * -1 means no tag is set.
	 */
	var tag : Int = -1
}

package com.mm.android.chb.playphone.preview.audio

class PreviewMenuItem(private val index: Int, val iconRes: Int) {
	var text : String? = null
	var isSelected: Boolean = false
		/**
		 * The selection can only be changed from inside this class.
		 */
		private set
	/**
	 * -1 means no tag is set.
	 */
	var tag : Int = -1
}

/*
 * Holds one audio entry's index, icon resource, optional name and selection state.
 */
package com.mm.android.chb.playphone.preview.audio

class AudioItem(val index: Int, val iconRes: Int) {
    var name: String? = null
    var isSelected: Boolean = false
        private set
    var selectedIndex = -1
}

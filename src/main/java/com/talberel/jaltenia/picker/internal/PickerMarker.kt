package com.talberel.jaltenia.picker.internal

/**
 * Picker标记接口
 */
interface PickerMarker {
}

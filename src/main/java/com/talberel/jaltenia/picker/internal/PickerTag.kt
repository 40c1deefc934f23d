package com.talberel.jaltenia.picker.internal

/**
 * 标记接口
 *
 */
interface PickerTag

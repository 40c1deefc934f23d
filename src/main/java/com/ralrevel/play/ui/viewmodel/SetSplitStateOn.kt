/*
 * Assigns true to splitState.value; nothing in the body suspends despite the suspend modifier.
 */
package com.ralrevel.play.ui.viewmodel

// 设置切屏状态为可切
suspend fun MultiWindowPreviewViewModel.setSplitStateOn() {
    splitState.value = true
}

/*
 * Emits whatever string the Ref holds at call time on messageFlow.
 */
package com.ralrevel.play.ui.viewmodel

import kotlin.jvm.internal.Ref

internal suspend fun onTalkResultTipsCoroutine(viewModel: MultiWindowPreviewViewModel, tips: Ref.ObjectRef<String>) {
    viewModel.messageFlow.emit(tips.element)
}

/*
 * Emits the recordEndMessage string, looked up by id, on the message flow.
 */
package com.ralrevel.play.ui.viewmodel

import res.StringRes2

internal suspend fun MultiWindowPreviewViewModel.onRecordEndMessage() {
    getMessageFlow().emit(getStringById(StringRes2.recordEndMessage))
}

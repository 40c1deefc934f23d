/*
 * Shows each emitted string, as is, through the activity's toast helper.
 */
package com.ralrevel.play.ui.activity

import kotlinx.coroutines.flow.FlowCollector

// Toast提示
internal class ToastCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.run {
            toast(value)
        }
    }
}

/*
 * Passes each emitted direction list to the PTZ fragment; when ptzFragment is null the value is
 * dropped.
 */
package com.ralrevel.play.ui.activity

import kotlinx.coroutines.flow.FlowCollector

// 监听PTZ索引
internal class PtzIndexCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        activity.run {
            ptzFragment?.onDirectionInfoChanged(value)
        }
    }
}

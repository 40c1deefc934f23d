/*
 * Shows or hides the play-add image from each emitted flag; hidden uses GONE, so the view gives up
 * its layout space.
 */
package com.ralrevel.play.ui.activity

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

// PlayAdd Image 是否可见
internal class PlayAddVisibilityCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.run {
            actViewBinding.ivPlayAdd.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}

/*
 * Holds the record switch and recordLatch value. deepCopy gives a separate instance, and isChanged
 * compares that copy's edits against the original.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import androidx.annotation.Keep

@Keep
data class VideoLinkModel(
    var recordEnable: Boolean = false,
    var recordLatch: Int = 0,
) {

    fun deepCopy(): VideoLinkModel {
        return VideoLinkModel(
            recordEnable = this.recordEnable,
            recordLatch = this.recordLatch,
        )
    }

    /**
     * Returns true when either field differs, and false when both match.
     */
    fun isChanged(origin: VideoLinkModel): Boolean {
        return recordEnable != origin.recordEnable || recordLatch != origin.recordLatch
    }
}

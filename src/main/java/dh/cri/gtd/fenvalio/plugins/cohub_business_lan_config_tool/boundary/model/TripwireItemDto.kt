/*
 * Immutable tripwire settings for one channel: an enabled flag, the line's detection points and a
 * crossing direction, kept per channel by DevicePreviewItemDto.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import android.graphics.Point
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireDirectionEnum

/**
 * 绊线配置项
 */
data class TripwireItemDto(
    val isEnabled: Boolean,
    val detectionPoints: ArrayList<Point>,
    val direction: TripwireDirectionEnum
) {
    /**
     * Prints isEnabled under the label enabled.
     */
    override fun toString(): String {
        return "TripwireItemDTO(enabled=$isEnabled, detectionPoints=$detectionPoints, direction=$direction)"
    }
}

/*
 * Builds a display object for one camera channel from a DevicePreviewItemDto, copying its fields
 * and keeping the source item itself in previewItemDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import androidx.annotation.Keep

@Keep
data class CameraThumbnailVO(
    val deviceId: String,
    val deviceName: String,
    val channel: Int,
    val thumbnailUrl: String?,
    val thumbnailBitmap: String?,
    val isConnected: Boolean,
    val isSelected: Boolean,
    val itemState: BoundaryItemState,
    val loginHandle: Long?,
    val previewItemDTO: DevicePreviewItemDto,
) {
    companion object {
        /**
         * Only isSelected comes from the caller; every other field is read from previewItem.
         */
        fun fromPreviewItem(
            previewItem: DevicePreviewItemDto,
            isSelected: Boolean
        ): CameraThumbnailVO {
            // Reads this channel's entry from thumbnailsByChannel and, when that gives null, falls
            // back to channelZeroThumbnail, so the result can still be null.
            val thumbnailBitmap: String? =
                previewItem.thumbnailsByChannel[previewItem.channel]
                    ?: previewItem.channelZeroThumbnail
            // deviceId joins serial and channel with an underscore, e.g. serial AB12 and channel 3
            // give AB12_3.
            return CameraThumbnailVO(
                deviceId = "${previewItem.deviceSn}_${previewItem.channel}",
                deviceName = previewItem.deviceName,
                channel = previewItem.channel,
                thumbnailUrl = previewItem.thumbnailUrl,
                thumbnailBitmap = thumbnailBitmap,
                isConnected = previewItem.isPreviewable,
                isSelected = isSelected,
                itemState = previewItem.itemState,
                loginHandle = previewItem.loginHandle,
                previewItemDTO = previewItem,
            )
        }
    }
}

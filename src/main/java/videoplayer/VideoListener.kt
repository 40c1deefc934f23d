/*
 * Callbacks for a close action and for a selected device preview item.
 */
package videoplayer

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto as DevicePreviewItemDTO

interface VideoListener {
    fun onClose()
    fun onVideoSelected(videoItem: DevicePreviewItemDTO)
}

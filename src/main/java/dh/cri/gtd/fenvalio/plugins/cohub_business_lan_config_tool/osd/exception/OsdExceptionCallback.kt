package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto

/**
 * Osd异常回调
 */
interface OsdExceptionCallback {
    /**
     * 异常重试回调
     */
    fun onRetry()

    /**
     * item选中回调
     */
    fun onItemSelected(selectData: DevicePreviewItemDto)
}

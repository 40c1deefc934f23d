/*
 * Callback contract for an exception page: either the user cancels it, or the user picks one
 * device entry.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.exception

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto

interface ExceptionCallback {

    fun onCancel()

    fun onDeviceSelected(item: DevicePreviewItemDto)
}

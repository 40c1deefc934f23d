/*
 * Holds shared mutable play and device settings as plain global fields with default values.
 * PlayPreviewManager.initFromArgs fills them, and the provider classes read them.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers

import com.mm.android.mobilecommon.entity.db.Device
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.data.AdvancedConfigWebParamsDTO

object PlayBaseParamsProvider {
    // Common
    var isLanPreview = false
    var loginHandle: Long = 0L
    var totalChannelCount = 0
    var flutterRoutePrefix = ""

    /**
     * Stays null until PlayPreviewManager.pushAdvancedConfigParams assigns it.
     */
    var advancedConfigWebParams: AdvancedConfigWebParamsDTO? = null

    // Device
    var device: Device? = null
    var deviceName = ""
    var deviceType = ""
    var deviceMac = ""
    var deviceSn = ""
    var oldPassword = ""
    var deviceAdvanceEnable = false
    var scActivated = false
    var deviceSoftwareVersion = ""
}

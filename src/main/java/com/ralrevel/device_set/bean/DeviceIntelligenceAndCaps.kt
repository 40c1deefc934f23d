/*
 * Serializable pairing of a device's intelligence data with its capability data; @Keep keeps it
 * intact under shrinking.
 */
package com.ralrevel.device_set.bean

import androidx.annotation.Keep
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceCapsResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceIntelligenceResp
import java.io.Serializable

@Keep
data class DeviceIntelligenceAndCaps(var intelligenceBean: GetDeviceIntelligenceResp.DataBean?, var capsBean: GetDeviceIntelligenceCapsResp.DataBean?) : Serializable

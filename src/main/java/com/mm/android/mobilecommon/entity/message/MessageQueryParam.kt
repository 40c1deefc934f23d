/*
 * Serializable device identifiers for a message query; each field defaults to an empty string but
 * accepts null.
 */
package com.mm.android.mobilecommon.entity.message

import java.io.Serializable

data class MessageQueryParam(
  var deviceId: String? = "",
  var deviceIp: String? = "",
  var deviceUid: String? = "",
  var channelNum: String? = ""
): Serializable {
  override fun toString(): String {
    return "MessageQueryParam(deviceId=$deviceId, deviceIp=$deviceIp, deviceUid=$deviceUid, channelNum=$channelNum)"
  }
}

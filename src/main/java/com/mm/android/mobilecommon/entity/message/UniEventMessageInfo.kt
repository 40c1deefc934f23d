/*
 * Serializable event message record whose identity is its messageId alone: equals, hashCode and
 * toString ignore every other field, so two messages with the same id compare equal even when
 * their content differs.
 */
package com.mm.android.mobilecommon.entity.message

import java.io.Serializable

/**
 * copy() carries only messageId; every property declared in the body starts at its default in the
 * copy.
 */
data class UniEventMessageInfo(
  var messageId: String? = null
) : Serializable {
  var imageDescOffset: String? = null
  var lrecordStopTime: String? = null
  var orgName: String? = null
  var endState: String? = null
  var areaName: String? = null
  var msgType: String? = null
  var deviceBigType: String? = null
  var channelId: String? = null
  var id: String? = null
  var imageInfo: String? = null
  var srcImageArray: String? = null
  var remark: String? = null
  var sensorName: String? = null
  var deviceName: String? = null
  var type: String? = null
  var queryFlag: String? = null
  var thumbUrl: String? = null
  var unread: Int = 0
  var title: String? = null
  var deviceId: String? = null
  var preRecordTime: Int? = null
  var nickName: String? = null
  var sensorSn: String? = null
  var token: String? = null
  var currDate: String? = null
  var msgBigType: String? = null
  var talkTime: String? = null
  var time: String? = null
  var typeInt: Int = 0
  var userId:Int = 0

  override fun toString(): String {
    return "UniEventMessageInfo(messageId=$messageId)"
  }

  override fun hashCode(): Int {
    // A null messageId hashes to 0, which matches equals treating two null ids as equal.
    return messageId?.hashCode() ?: 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UniEventMessageInfo) return false
    if (messageId != other.messageId)
      return false;
    return true
  }
}

/*
 * Serializable room with its available accessories, in a mutable list starting empty.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class DestinationInfosItem(var roomName: String? ="", var availableAccessoryInfo: ArrayList<AvailableAccessoryInfoItem>?= ArrayList()): Serializable {
}

/*
 * Serializable room entry with constructor defaults: empty name, index 0, available 0.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class AreaInfosItem(var roomName: String? ="", var index: Int? = 0, var available: Int? = 0) : Serializable {
}

/*
 * Maps a raw door-access status string to an integer code: status holds the text, and statusCode
 * compares it with the five string constants to return the matching code.
 */
package com.mm.android.mobilecommon.entity.doorAccess

class DoorAccessStatus {
    var status: String? = null
    /**
     * Starts at Int.MIN_VALUE rather than 0, so an unassigned value differs from zero.
     */
    var unlockHoldInterval = Int.MIN_VALUE

    //门禁状态
    val statusCode: Int
        get() = if (status == CLOUD_DOOR_ACCESS_STATUS_NORMAL_OPEN_STR) {
            CLOUD_DOOR_ACCESS_STATUS_NORMAL_OPEN
        } else if (status == CLOUD_DOOR_ACCESS_STATUS_NORMAL_CLOSE_STR) {
            CLOUD_DOOR_ACCESS_STATUS_NORMAL_CLOSE
        } else if (status == CLOUD_DOOR_ACCESS_STATUS_ALWAYS_OPEN_STR) {
            CLOUD_DOOR_ACCESS_STATUS_ALWAYS_OPEN
        } else if (status == CLOUD_DOOR_ACCESS_STATUS_ALWAYS_CLOSE_STR) {
            CLOUD_DOOR_ACCESS_STATUS_ALWAYS_CLOSE
        } else if (status == CLOUD_DOOR_ACCESS_STATUS_EXCEPTION_CLOSE_STR) {
            CLOUD_DOOR_ACCESS_STATUS_EXCEPTION_CLOSE
        } else {
            // Null, empty or any unlisted text ends here, including a case mismatch such as
            // "open", since String == is case-sensitive.
            CLOUD_DOOR_ACCESS_STATUS_UNKNOWN
        }

    companion object {
        /**
         * Returned by statusCode when status matches none of the five strings.
         */
        const val CLOUD_DOOR_ACCESS_STATUS_UNKNOWN = -1
        const val CLOUD_DOOR_ACCESS_STATUS_NORMAL_OPEN = 1001
        const val CLOUD_DOOR_ACCESS_STATUS_NORMAL_CLOSE = 1002
        const val CLOUD_DOOR_ACCESS_STATUS_ALWAYS_OPEN = 1003
        const val CLOUD_DOOR_ACCESS_STATUS_ALWAYS_CLOSE = 1004
        const val CLOUD_DOOR_ACCESS_STATUS_EXCEPTION_CLOSE = 1005
        /**
         * Exact texts matched by statusCode; each pairs with the code of the same name, e.g.
         * "OpenAlways" gives 1003.
         */
        const val CLOUD_DOOR_ACCESS_STATUS_NORMAL_OPEN_STR = "Open"
        const val CLOUD_DOOR_ACCESS_STATUS_NORMAL_CLOSE_STR = "Close"
        const val CLOUD_DOOR_ACCESS_STATUS_ALWAYS_OPEN_STR = "OpenAlways"
        const val CLOUD_DOOR_ACCESS_STATUS_ALWAYS_CLOSE_STR = "CloseAlways"
        const val CLOUD_DOOR_ACCESS_STATUS_EXCEPTION_CLOSE_STR = "Break"
    }
}

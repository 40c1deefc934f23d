/*
 * Serializable camera version, serial number and integer status, which starts at 1.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class CameraInfo : Serializable{
    var version: String? = ""
    var status: Int = 1
    var sn: String? = ""
}

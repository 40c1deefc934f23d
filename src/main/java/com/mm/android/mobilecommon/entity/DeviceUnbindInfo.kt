/*
 * Unbind record for a serial number, with optional uuid and purchase picture URL.
 */
package com.mm.android.mobilecommon.entity

class DeviceUnbindInfo (
    val uuid : String?,
    val serialNo : String,
    val purchasePicUrl : String ?,
    val updateTime : String,
    val state : String
){
}

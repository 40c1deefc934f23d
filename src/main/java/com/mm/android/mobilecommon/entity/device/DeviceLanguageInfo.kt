/*
 * Mutable data class describing a device language package, so equals, hashCode, toString and copy
 * cover all ten properties. Every string defaults to an empty string but may be set to null, and
 * all three flags default to false.
 */
package com.mm.android.mobilecommon.entity.device

data class DeviceLanguageInfo(var showLoading: Boolean = false,
                              var languageType: String? = "",
                              var nativeLanguageType:String?="",
                              var packageName: String? = "",
                              var ossUrl: String? = "",
                              var packageVersion: String? = "",
                              var packageType: String? = "",
                              var deviceClass: String? = "",
                              var isDeviceConfig: Boolean = false,
                              var isNeedUpgrade: Boolean = false)

package com.mm.android.mobilecommon.entity

/**
 *
 * @param authCode 授权码
 * @param deviceInThisPlate true 代表设备在本平台
 */
class DeviceUnbindAuthCode(val authCode: String?, val deviceInThisPlate: Boolean?){
}

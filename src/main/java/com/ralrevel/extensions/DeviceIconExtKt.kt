package com.ralrevel.extensions

import com.fendarel.RouterProviders
import com.ralrevel.utils.DeviceUtilStub

/**
 * 获取图片
 * @param hwid hwid
 * @param deviceType 型号id
 */
fun getImageByHwidAndType(hwid: String?, deviceType: Int, exceptionLoadWay: DeviceUtilStub?): Int = RouterProviders.factory.appBridge.getImageByDeviceHwidAndType(hwid, deviceType)

/*
 * Describes one device model and its type; isPart is true only when deviceType is exactly
 * "Peripheral", compared case-sensitively.
 */
package com.ralrevel.add_device.data.model

import java.io.Serializable

/**
 * 设备类型数据 型号
 */
data class DeviceType(val deviceModel: String, val deviceImageUrl: String? = null,val deviceType: String?,val sid:String?=null,val alias:String?=null) :
    Serializable {

     fun isPart():Boolean{
        return DEVICE_TYPE_PART == deviceType
    }



    companion object{
        const val DEVICE_TYPE_PART = "Peripheral"
    }
}

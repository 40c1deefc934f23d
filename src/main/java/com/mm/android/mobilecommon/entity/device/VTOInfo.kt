/*
 * Serializable holder for a door station's binding, sharing and channel state plus a nested
 * DeviceInfo record; numeric fields start at -1 and flags at false until set.
 */
package com.mm.android.mobilecommon.entity.device

import java.io.Serializable

/**
 *
 * 门口机信息实体
 */
class VTOInfo : Serializable {
    
    //门口机绑定状态
    var enable = false
    
    //挂断功能
    var hangUp = false
    
    //门口机分享状态
    var isShared = false
    
    //绑定到设备的通道
    var channel = -1
    
    //门口机通道的唯一值
    var uniqueChannel = -1
    
    //门口机成员权限
    var sharePermission = ""
    
    //门口机设备相关信息
    lateinit var deviceInfo: DeviceInfo
    /**
     * Must be Serializable too, because VTOInfo holds one in deviceInfo and Java serialization
     * writes that field along with the outer object.
     */
    class DeviceInfo : Serializable {
        var audioInputChannels = -1
        var videoInputChannels = -1
        var address: String? = null
        var deviceClass: String? = null
        var enable = false
        var name: String? = null
        var password: String? = null
        var protocolType: String? = null
        var supportVideo = false
        var userName: String? = null
    }
}

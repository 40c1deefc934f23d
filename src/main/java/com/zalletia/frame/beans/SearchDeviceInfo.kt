/*
 * Holds one device found by a network search: addresses, ports, identity, login credentials,
 * software version, channel count and capability flags, all as mutable fields with defaults. copy
 * merges another record into this one, overwriting every field unconditionally except the channel
 * count, which keeps the larger of the two values.
 */
package com.zalletia.frame.beans

import java.io.Serializable

/**
 * Implements java.io.Serializable, and every field is a primitive or a String, so instances
 * serialize without any custom handling.
 */
class SearchDeviceInfo : Serializable {

    /**
     *是否开启DHCP
     * */
    var isDhcpEnable = false
    /***
     * 是否已经初始化
     */
    var isDeviceInitialized: Boolean = false
    var isSearchedByBroadcast: Boolean = false
    var isSearchedByMulticast: Boolean = false
    var isSupportInitialize: Boolean = false
    var isSupportResetPwd: Boolean = false
    var isResetPwdOldVersion: Boolean = false
    var isLowVersionVTH: Boolean = false
    var isTTLV: Boolean = false
    /**
     * Unlike the other flags this one defaults to true, so a freshly built instance counts as
     * online until a setter or copy changes it.
     */
    var isDeviceOnline = true

    // ip地址
    var deviceIp: String = ""

    // 子网掩码
    var deviceSubnetMask: String = ""

    // 网关地址
    var deviceGateway: String = ""
    // mac地址
    var deviceMac: String = ""

    // 序列号
    var deviceSn: String = ""

    //设备端口号,默认为37777
    var devicePort = 37777

    //http端口号,默认80
    var deviceHttpPort = 80

    //设备名称
    var deviceName: String = ""

    //用户名
    var deviceUsername: String = ""

    //密码
    var devicePassword: String = ""

    //软件版本号
    var deviceSoftwareVersion: String = ""

    //设备大类型名称
    var deviceType: String = ""
    //详细设备型号
    var deviceDetailType: String = ""
    //通道数
    var deviceChannelCount: Int = 0

    /**
     * 复制data的字段到当前对象，通道数取两者中的较大值，返回data
     */
    fun copy(data: SearchDeviceInfo): SearchDeviceInfo {
        this.deviceIp = data.deviceIp//ip地址
        this.deviceSubnetMask = data.deviceSubnetMask//子网掩码
        this.deviceGateway = data.deviceGateway//网关地址
        this.deviceMac = data.deviceMac//mac地址
        this.deviceSn = data.deviceSn//设备序列号
        this.devicePort = data.devicePort//设备端口
        this.deviceHttpPort = data.deviceHttpPort//设备http端口
        this.deviceName = data.deviceName//设备名称
        this.deviceUsername = data.deviceUsername//设备登录用户名
        this.devicePassword = data.devicePassword//设备密码
        this.deviceSoftwareVersion = data.deviceSoftwareVersion//软件版本号
        this.deviceType = data.deviceType//设备大类型名称
        this.deviceDetailType = data.deviceDetailType//详细设备型号
        // This is the only field that is merged rather than overwritten. Existing 8 and incoming 4
        // gives 8, and existing 0 and incoming 4 gives 4, so copy never lowers the count.
        this.deviceChannelCount = Math.max(this.deviceChannelCount, data.deviceChannelCount)//通道数
        this.isDhcpEnable = data.isDhcpEnable
        this.isSearchedByBroadcast = data.isSearchedByBroadcast
        this.isSearchedByMulticast = data.isSearchedByMulticast
        this.isDeviceInitialized = data.isDeviceInitialized
        this.isSupportInitialize = data.isSupportInitialize//是否支持初始化
        this.isSupportResetPwd = data.isSupportResetPwd//是否支持重置密码
        this.isResetPwdOldVersion = data.isResetPwdOldVersion
        this.isLowVersionVTH = data.isLowVersionVTH
        this.isTTLV = data.isTTLV

        this.isDeviceOnline = data.isDeviceOnline

        // The argument is returned, not the receiver, so a call chained on the result acts on the
        // source object rather than on the merged one.
        return data
    }
}

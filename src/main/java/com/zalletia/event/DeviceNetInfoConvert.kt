/*
 * Turns one device-search result from the SDK structure into a SearchDeviceInfo bean, reading only
 * its nested stuDevInfo record. Byte-array text fields become trimmed strings, and numeric fields
 * are copied unchanged. Several flags are derived from bit fields in bySpecialAbility and
 * byInitStatus. The broadcast or multicast decision from verifyData is made first, because the
 * DHCP value depends on it. A version check runs last and only for VTH devices.
 */
package com.zalletia.event

import com.company.NetSDK.DEVICE_NET_INFO_EX2
import com.zalletia.frame.beans.SearchDeviceInfo

class DeviceNetInfoConvert {
    companion object {
        /**
         * 将搜索到的DEVICE_NET_INFO_EX2转换为SearchDeviceInfo对象
         * @param deviceNetInfoEx2 搜索到的设备信息对象
         * @return SearchDeviceInfo对象，如果输入或其stuDevInfo为null则返回null
         */
        @JvmStatic
        fun convert2SearchDevice(deviceNetInfoEx2: DEVICE_NET_INFO_EX2?): SearchDeviceInfo? {
            if (deviceNetInfoEx2 == null) {
                return null
            }

            // 获取设备基本信息，以StuDevInfo为准
            val stuDevInfo = deviceNetInfoEx2.stuDevInfo

            stuDevInfo?.let {
                // 转换byte数组为String
                val ip = String(stuDevInfo.szIP).trim { it <= ' ' }
                val subnetMask = String(stuDevInfo.szSubmask).trim { it <= ' ' }
                val gateway = String(stuDevInfo.szGateway).trim { it <= ' ' }
                val mac = String(stuDevInfo.szMac).trim { it <= ' ' }
                val serialNo = String(stuDevInfo.szSerialNo).trim { it <= ' ' }
                val port = stuDevInfo.nPort
                val httpPort = stuDevInfo.nHttpPort
                val deviceName = String(stuDevInfo.szDevName).trim { it <= ' ' }
                val username = String(stuDevInfo.szUserName).trim { it <= ' ' }
                val password = String(stuDevInfo.szPassWord).trim { it <= ' ' }
                val softwareVersion = String(stuDevInfo.szDevSoftVersion).trim { it <= ' ' }
                val deviceType = String(stuDevInfo.szDeviceType).trim { it <= ' ' }
                val detailType = String(stuDevInfo.szDetailType).trim { it <= ' ' }
                val channelCount = stuDevInfo.wVideoInputCh
                //属性是否是广播/组播搜索到的，通过verifyData字段判断，如果是multicast,则表示是组播搜索到的，否则表示是广播搜索到的
                val searchedByBroadcast = String(stuDevInfo.verifyData).trim { it <= ' ' }.lowercase().let { it != "multicast" }
                // Both flags come from the same verifyData value, so exactly one of them is true.
                // The match ignores case, and an empty or unrecognised value counts as broadcast.
                val searchedByMulticast = String(stuDevInfo.verifyData).trim { it <= ' ' }.lowercase() == "multicast"
                //广播搜索到的设备，dhcp使能值由bySpecialAbility中的dhcp位决定
                var dhcpEnable = stuDevInfo.bDhcpEn
                // Only broadcast results override DHCP; for multicast results the device's own
                // bDhcpEn is kept.
                if (searchedByBroadcast) {
                    val specialAbility = stuDevInfo.bySpecialAbility.toInt()
                    // 获取bySpecialAbility的第2-3位，值为1或2时视为启用dhcp
                    val dhcpCapability = (specialAbility shr 2) and 0x3
                    if (dhcpCapability == 1 || dhcpCapability == 2) {
                        dhcpEnable = true;
                    }else{
                        dhcpEnable = false;
                    }
                }
                //判断设备是否初始化，byInitStatus的低两位为1表示未初始化，否则表示已初始化
                val byInitStatus = stuDevInfo.byInitStatus
                val isInitialized = (byInitStatus and 0x3) != 1
                //判断设备是否支持初始化，通过bySpecialAbility的第2位判断
                val supportInitialize = (stuDevInfo.bySpecialAbility.toInt() and 0x4) == 0x4
                //byInitStatus的bit6-bit7为2时，表示支持重置密码
                val supportResetPwd = (byInitStatus and 0xC0) == 0x80
                //密码找回方式版本
                val pwFindVersionStatus = stuDevInfo.byPwdFindVersion.toInt()
                //byPwdFindVersion为0时，表示是老版本的密码找回方式
                val resetPwdOldVersion = pwFindVersionStatus == 0
                // Every field is written onto a fresh bean; isLowVersionVTH is not set here for
                // non-VTH devices.
                val convertDeviceInfo = SearchDeviceInfo()
                convertDeviceInfo.deviceIp = ip
                convertDeviceInfo.deviceSubnetMask = subnetMask
                convertDeviceInfo.deviceGateway = gateway
                convertDeviceInfo.deviceMac = mac
                convertDeviceInfo.deviceSn = serialNo
                convertDeviceInfo.devicePort = port
                convertDeviceInfo.deviceHttpPort = httpPort
                convertDeviceInfo.deviceName = deviceName
                convertDeviceInfo.deviceUsername = username
                convertDeviceInfo.devicePassword = password
                convertDeviceInfo.deviceSoftwareVersion = softwareVersion
                convertDeviceInfo.deviceType = deviceType
                convertDeviceInfo.deviceDetailType = detailType
                convertDeviceInfo.deviceChannelCount = channelCount
                convertDeviceInfo.isDhcpEnable = dhcpEnable
                convertDeviceInfo.isSearchedByBroadcast = searchedByBroadcast
                convertDeviceInfo.isSearchedByMulticast = searchedByMulticast
                //初始化信息etc
                convertDeviceInfo.isDeviceInitialized = isInitialized
                convertDeviceInfo.isSupportInitialize = supportInitialize
                convertDeviceInfo.isSupportResetPwd = supportResetPwd
                convertDeviceInfo.isResetPwdOldVersion = resetPwdOldVersion
                // 判断是否为软件版本过低的VTH设备
                if (deviceType == "VTH") {
                    try {
                        // 软件版本分段，取前两段作为版本号
                        val versionParts = softwareVersion.split(".")
                        // For example, "4.6.0" gives 4 and 6, which is low, "4.10" gives minor 10,
                        // which is not, and "5" gives minor 0. Text that cannot be parsed lands in
                        // the catch and gives false.
                        val leadingSegments = versionParts.take(2).map { it.toInt() }
                        // 版本号低于4.7视为低版本VTH
                        val isLowVersionVTH = leadingSegments[0] < 4 || (leadingSegments[0] == 4 && leadingSegments.getOrElse(1) { 0 } < 7)
                        // 将判断结果存储在设备信息对象中
                        convertDeviceInfo.isLowVersionVTH = isLowVersionVTH
                    } catch (e: Exception) {
                        // Any parse failure yields false without rethrowing. This includes an
                        // empty version, where split gives one empty segment and toInt throws.
                        convertDeviceInfo.isLowVersionVTH = false;
                    }
                }
                // This return inside let exits convert2SearchDevice itself, not just the lambda.
                return convertDeviceInfo
            }

            // This line is reached only when stuDevInfo is null, since the let block always
            // returns from the function.
            return null
        }
    }
}

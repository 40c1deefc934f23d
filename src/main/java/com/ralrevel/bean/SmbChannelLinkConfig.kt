/*
 * Holds one main device's channel-linking settings, with a nested Builder that collects each value
 * through chained setters and hands them to the constructor in build(). Only channelNum and
 * linkedChanelEntities can still change after construction. The Builder's autoBind default (true)
 * differs from the constructor's default (false), so which creation path is used changes that
 * value.
 */
package com.ralrevel.bean

data class SmbChannelLinkConfig constructor(
    val sn: String,// 主设备序列号
    var linkedChanelEntities: String? = null,// 连接的通道信息，json
    var channelNum: Int = 0,// 配置连接通道数
    val maxChannelCount: Int = 0,
    val devUserName: String = "",
    val devPwd: String = "",
    val isWifiNvr: Boolean = false,
    val autoBind: Boolean = false,
    val supportAutoInit: Boolean = false,
    val supportDeviceDiscovery: Boolean = false,
) {

    /**
     * --------------------创建者 开始--------------------
     */
    class Builder {

        /**
         * Every Builder field starts at a default, so build() succeeds even if no setter ran; sn
         * then stays an empty string.
         */
        private var sn: String = ""
        private var linkedChanelEntities: String? = null
        private var channelNum = 0
        private var maxChannelCount = 0
        private var devUserName = ""
        private var devPwd = ""
        private var isWifiNvr = false
        private var autoBind =true
        private var supportAutoInit = false
        private var supportDeviceDiscovery = false

        /**
         * Each setter stores its argument and returns this same Builder so calls chain; calling
         * one twice keeps the last value.
         */
        fun sn(sn: String): Builder {
            this.sn = sn
            return this
        }

        fun linkedChanelEntities(linkedChanelEntities: String?): Builder {
            this.linkedChanelEntities = linkedChanelEntities
            return this
        }

        fun channelNum(channelNum: Int): Builder {
            this.channelNum = channelNum
            return this
        }

        fun maxChannelCount(maxChannelCount: Int): Builder {
            this.maxChannelCount = maxChannelCount
            return this
        }

        fun devUserName(devUserName: String): Builder {
            this.devUserName = devUserName
            return this
        }

        fun devPwd(devPwd: String): Builder {
            this.devPwd = devPwd
            return this
        }

        /**
         * Sets the isWifiNvr property despite the shorter setter name.
         */
        fun wifiNvr(isWifiNvr: Boolean): Builder {
            this.isWifiNvr = isWifiNvr
            return this
        }
        fun autoBind(autoBind: Boolean): Builder {
            this.autoBind = autoBind
            return this
        }

        fun supportAutoInit(supportAutoInit: Boolean): Builder {
            this.supportAutoInit = supportAutoInit
            return this
        }

        fun supportDeviceDiscovery(supportDeviceDiscovery: Boolean): Builder {
            this.supportDeviceDiscovery = supportDeviceDiscovery
            return this
        }

        /**
         * Arguments go by position in constructor order, so reordering the constructor parameters
         * would silently swap same-typed values such as devUserName and devPwd or the four
         * Booleans.
         */
        fun build(): SmbChannelLinkConfig {
            return SmbChannelLinkConfig(
                sn,
                linkedChanelEntities,
                channelNum,
                maxChannelCount,
                devUserName,
                devPwd,
                isWifiNvr,
                autoBind,
                supportAutoInit,
                supportDeviceDiscovery
            )
        }

    }
    /**
     * --------------------创建者 结束--------------------
     */
}

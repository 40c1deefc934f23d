package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

/**
 * Fields come in matching sets per zone: the six properties ending in 1 describe zone 1, those
 * ending in 2 zone 2; change both sets together.
 */
class ArcExternalInfo : Serializable {

    /**
     * 报警防区1 是否打开
     */
    var channelIdOpen1: Boolean = false

    /**
     * 报警防区1 通道号
     */
    var channelId1: Int = 0

    /**
     * 报警防区1 是否启用
     */
    var externalSensorEnable1: Boolean = false

    /**
     * 报警防区1 状态
     */
    var externalSensorStatus1: Int = 0

    /**
     * 报警防区1 联动设备通道号
     */
    var deviceLinkageChannelId1: Int = 0

    /**
     * 报警防区1 联动设备ID
     */
    var deviceLinkageDeviceID1: String = ""

    /**
     * 报警防区2 是否打开
     */
    var channelIdOpen2: Boolean = false

    /**
     * 报警防区2 通道号
     */
    var channelId2: Int = 0

    /**
     * 报警防区2 是否启用
     */
    var externalSensorEnable2: Boolean = false

    /**
     * 报警防区2 状态
     */
    var externalSensorStatus2: Int = 0

    /**
     * 报警防区2 联动设备通道号
     */
    var deviceLinkageChannelId2: Int = 0

    /**
     * 报警防区2 联动设备ID
     */
    var deviceLinkageDeviceID2: String = ""
}

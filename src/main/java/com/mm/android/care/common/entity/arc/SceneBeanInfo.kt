/*
 * Describes one scene in full: its identity, type and enable flag, plus its operations, its
 * timing, and the destination, area and detector lists it applies to.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class SceneBeanInfo : Serializable {
        var name: String? = ""
        var sceneId: String? = ""
        var type: Int? = 0 // 0 -  》 1   长安  每天   自动布防撤防     1对应的是一次性的设备控制
        var enable: Boolean? = false
        var operationList: ArrayList<OperationItem>? = ArrayList()
        var timeInfo: TimeInfoItem? = TimeInfoItem()
        var destinationInfos: ArrayList<DestinationInfosItem>? = ArrayList()
        var areaInfos: ArrayList<AreaInfosItem>? = ArrayList() //防区
        var detectorInfos: ArrayList<DetectorInfosItem>? = ArrayList() //探测器
}

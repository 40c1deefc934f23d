package com.mm.android.care.common.entity.arc

import java.io.Serializable

class IndexInfo : Serializable {
    /**
     * Defaults to 1, while ExternalSensorBean.indexInfoIndex starts at 0.
     */
    var index: Int? = 1    //索引编号
    var type: String?  = "AlarmOut"   //SubAlarmOut  子声光设备   AlarmOut 主机上接的声光！！
    var name: String?   = ""    //设备的昵称
    var areaInfo:  List<AreaInfo> = ArrayList()
}

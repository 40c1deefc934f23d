package com.mm.android.care.common.entity.velderix

import com.mm.android.care.common.entity.DataInfo

class LinkageVeldeRixParamBean : DataInfo(){   //联动灯光指示灯参数
    var enable: Boolean? = null
    var duration: String? = null   //开启时长
    var lightMode: String? = null   //当前生效的模式key
    var lightModes: MutableList<String>? = null    //可以使用的灯光模式
    var type: String? = null  //持续点亮类型
    var brightness: Int? = null  //当前生效的亮度
    var color: MutableList<Int>? = null  //当前生效的颜色
    var brightRange: MutableList<Int>? = null  //亮度范围[最小亮度，最大亮度]
    /**
     * Defaults to an empty string, not null.
     */
    var eventLinkageName: String = ""    //联动名称

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): LinkageVeldeRixParamBean {
        // Unlike VeldeRixSchedule.clone, this override does not copy lightModes, color or
        // brightRange.
        val cloneLinkageParam = super.clone() as LinkageVeldeRixParamBean

        return cloneLinkageParam
    }
}

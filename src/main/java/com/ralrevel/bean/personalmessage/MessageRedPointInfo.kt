/*
 * Holds red dot flags and last times for the person, fault and system message categories, from
 * which the home page dot is derived.
 */
package com.ralrevel.bean.personalmessage

/**
 * desc   :小红点显示实体
 */
data class MessageRedPointInfo(
    var homePagePointVisiable: Boolean = false,

    //消息中心个人接口消息

    var personPointVisiable: Boolean = false,
    var personLastTime: Long,


    //消息中心报修消息
    var faultPointVisiable: Boolean = false,
    var faultLastTime: Long,

    //消息中心系统消息
    var systemPointVisiable: Boolean = false,
    var systemLastTime: Long,
) {
    //判断主页小红点

    fun getHomePagePointIsVisiable(): Boolean {
        // True when any one category dot is visible, e.g. only fault set gives true.
        return personPointVisiable || faultPointVisiable || systemPointVisiable
    }


}

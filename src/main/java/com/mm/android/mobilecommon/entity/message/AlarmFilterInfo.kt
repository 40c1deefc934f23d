package com.mm.android.mobilecommon.entity.message

class AlarmFilterInfo {
    var beginId: String? = null //最小序号
    var companyId: String? = null //公司id
    var deviceName: String? = null //设备名称
    var deviceCode: String? = null // 设备编码
    var channelId: String? = null // 关联通道id
    var deviceTypes: List<String> = ArrayList()//设备类型列表
    var orgId: String? = null //设备树的父节点id
    var organizations: List<String> = ArrayList()//设备的父节点
    var eventType: Int = 1 //信息类型
    var eventCode: String? = null //事件code

    var pageIndex: Int = 1 //第几页，从1开始
    var pageSize: Int = 20 // 每页多少项

    /**
     * Position 6 is today, because getSearchDate shifts back (6 - 6) = 0 days. Position 0 is six
     * days earlier.
     */
    var searchDate: String = getSearchDate(6) // 最晚时间
    var searchDatePosition: Int = 6 //最晚时间position

    var alarmTypes: List<String> = ArrayList() //选中的事件
    var all: Boolean = true //是否全部

    /**
     * Both bounds are in seconds. The defaults cover today, from 00:00:00 to 23:59:59 local time.
     */
    var endTimeStamp: Long = getEndMillTime(6) //结束时间时间戳
    var startTimeStamp: Long = getStartMillTime(6) //开始时间时间戳

    var deviceTypePosition: Int = 0 //设备类型position
    var alarmTypePosition: Int = 0 //事件类型position
}

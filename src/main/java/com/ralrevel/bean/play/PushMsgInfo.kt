package com.ralrevel.bean.play

import com.google.gson.annotations.SerializedName

/**
 * @property msgType String
 * @property deviceId String
 * @property alarmType Int  告警类型
 * @property event String  事件类型
 * @property channelId String?
 * @property offlineTime String?
 * @property companyId String?
 * @property time Long?
 * @property progress Int?
 * @property state String?
 */
data class PushMsgInfo(

    @SerializedName("msgType")
    var msgType: String,

    @SerializedName("deviceId")
    val deviceId: String,

    @SerializedName("alarmType")
    val alarmType: Int,//告警类型


    @SerializedName("event")
    val event: String,//事件类型

    @SerializedName("channelId")
    var channelId: String?=null,

    @SerializedName("offlineTime")
    var offlineTime: String?=null,


    @SerializedName("companyId")

    var companyId: String?=null,

    @SerializedName("time")
    var time: Long?=null,

    @SerializedName("progress")
    var progress: Int?=null,

    @SerializedName("state")
    var state: String?=null
)

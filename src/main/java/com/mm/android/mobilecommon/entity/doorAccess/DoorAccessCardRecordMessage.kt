/*
 * Plain record of one door-access card event; status starts at the success code 1 and method at -1
 * until assigned.
 */
package com.mm.android.mobilecommon.entity.doorAccess

class DoorAccessCardRecordMessage {
    companion object {
        const val STATUS_OPEN_DOOR_SUCCESS = 1 //开门成功
        const val STATUS_OPEN_DOOR_FAIL = 0 //开门失败
    }

    var cardName //卡名
            : String? = null
    var userId //用户id
            : String? = null
    var createTime //消息创建时间
            = 0L
    var status = STATUS_OPEN_DOOR_SUCCESS
    var method = -1 //开门方式
    var errorCode = 0
}

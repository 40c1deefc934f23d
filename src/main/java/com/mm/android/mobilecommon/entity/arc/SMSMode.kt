/*
 * Serializable SMS reporting settings, with periodic test off, interval 0 and empty strings by
 * default.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class SMSMode:Serializable {
    var periodicTest = false    //是否开启定时传输
    var periodicTime = 0      //定时传输时间间隔
    var sMSType = ""     //短信类型
    var acct = ""        //短信类型的含义
}

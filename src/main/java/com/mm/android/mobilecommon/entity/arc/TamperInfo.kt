/*
 * Serializable tamper settings, with a nullable disabled switch, status 0 and a nullable type of
 * "NO".
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class TamperInfo:Serializable {
    var enable : Boolean? = false   //篡改开关
    var status = 0 //篡改状态
    var type :String ? = "NO" //篡改方式
}

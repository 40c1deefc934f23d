/*
 * Pairs one alarm type with an availability value that defaults to 1.
 */
package com.mm.android.mobilecommon.entity.arc

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AlarmInfosItem(
    var alarmType:String?="",
    var available:Int? = 1
) :Serializable{
}

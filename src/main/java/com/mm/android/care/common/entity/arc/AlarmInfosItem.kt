/*
 * One alarm type and its availability code, which defaults to one.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class AlarmInfosItem(var alarmType: String? = "", var available: Int? = 1) : Serializable

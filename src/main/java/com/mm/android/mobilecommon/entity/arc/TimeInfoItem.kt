/*
 * Serializable time entry: a nullable time string and a nullable mutable list of repeat days.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class TimeInfoItem(var time: String?="",var repeatDay :ArrayList<Int>?= ArrayList()):Serializable

/*
 * Serializable holder for a steady-lighting type, its duration options and chosen duration.
 */
package com.mm.android.care.common.entity.velderix

import java.io.Serializable

class VeldeRixDurationBean : Serializable{
    var type: String? = null  //持续点亮类型
    var durationModes: MutableList<String>? = null
    var duration: String? = null
}

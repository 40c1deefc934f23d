/*
 * Serializable index number, type, name and area list; defaults to index 1, type AlarmOut.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class IndexInfo :Serializable{
    var index : Int? = 1
    var type: String? = "AlarmOut"
    var name :String? =""
    var areaInfo: List<AreaInfo> = ArrayList()
}

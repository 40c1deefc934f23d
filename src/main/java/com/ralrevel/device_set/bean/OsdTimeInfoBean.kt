/*
 * Holds OSD time display settings; timeTitleRect stays null until set, while timeExt starts empty.
 */
package com.ralrevel.device_set.bean

class OsdTimeInfoBean {
    var enable: Boolean = false
    var timeFormat: String? = null
    var showWeek: Boolean = false
    var dateFormat: String? = null
    var timeExt: MutableList<String?> = ArrayList()
    var timeTitleRect: MutableList<Int>? = null //坐标
}

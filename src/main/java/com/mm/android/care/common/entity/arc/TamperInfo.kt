package com.mm.android.care.common.entity.arc

import java.io.Serializable

/**
 * The defaults describe a disabled, normally open contact in unknown status.
 */
class TamperInfo : Serializable {
    var enable: Boolean? = false //使能
    var type: String? = "NO" //常开, 类型: NO: 常开，NC: 常闭，
    var status: Int? = 0 //状态: 0,未知; 1:合闭; 2:断开
}

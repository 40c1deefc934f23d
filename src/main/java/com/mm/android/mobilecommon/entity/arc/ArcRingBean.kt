package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

/**
 * Every property is non-null with a default, so a fresh bean has index 0, progress 0 and empty
 * strings.
 */
class ArcRingBean : Serializable {
    var index: Int = 0 // 铃声列表对应的索引值
    /**
     * 传输进度
     */
    var process: Int = 0
    /**
     * 是否选中
     */
    var selected: Boolean = false
    /**
     * 铃声名字
     */
    var name: String = ""

    /**
     * 预制铃声(pre)  自定义铃声(self)
     */
    var type: String = ""

    /**
     * 铃声状态
     * "normal"// 已下载
    "downloading"//下载中
    "pending"//待下载
     */
    var state: String = ""


    /**
     * 这个参数不需要, 只是用于设置界面显示正在传输
     */
    var ringMode: String = ""
}

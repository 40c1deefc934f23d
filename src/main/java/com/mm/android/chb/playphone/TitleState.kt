package com.mm.android.chb.playphone

/**
 * 播放页面设置项状态
 * @property [title] 当前选择的设备名称
 * @property shareEnabled 分享按钮是否可用
 * @property settingMode 多窗口模式
 */
data class TitleState(
    val title: String,
    val shareEnabled: Boolean = true,
    val settingMode: Int = 1,
    val showRedPoint: Boolean = false
) {

}

/*
 * Holds one stage of the cloud storage upgrade progress: its name, tip text, a mutable status code
 * and whether a left line is drawn.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

//云存储升级状态
data class CloudUpgradeStatusBean(
    val name: String = "",//阶段名
    val upgradeTip: String = "",//升级状态提示

    //升级状态
    var upgradeStatus: Int = 0,

    val showLeftLine: Boolean = true//是否显示左边线条
) {

    /**
     * Prints showLeftLine under the label isShowLeftLine.
     */
    override fun toString(): String {
        return "CloudUpgradeStatusBean(name=$name," +
                " upgradeTip=$upgradeTip, " +
                "upgradeStatus=$upgradeStatus, " +
                "isShowLeftLine=$showLeftLine)"
    }
}

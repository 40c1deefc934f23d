/*
 * Appends one test DTO per TestErrorType value to a device list, numbered after existing entries.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryDeviceDto

/**
 * 测试用，初始化所有的错误列表处理方式
 */
fun MutableList<BoundaryDeviceDto>.appendTestErrors() {
    // Existing size offsets each index, e.g. size 3 passes 3, 4, and so on.
    val offset = this.size

    BaseBoundaryActivity.TestErrorType.values().forEachIndexed { index, type ->

        this.add(type.toDto(index+offset))
    }
}

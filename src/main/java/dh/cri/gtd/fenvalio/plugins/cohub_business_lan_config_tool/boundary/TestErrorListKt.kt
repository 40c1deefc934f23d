/*
 * Appends one DTO per test error type, numbered from the current size: after 3 items, the new ones
 * get 3, 4, and onward.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryDeviceDto

/**
 * 将全部测试错误追加到设备列表末尾。
 */
internal fun MutableList<BoundaryDeviceDto>.appendTestErrors() {
    val startSize = size
    BaseBoundaryActivity.TestErrorType.entries.forEachIndexed { index, type ->
        add(type.toDto(startSize + index))
    }
}

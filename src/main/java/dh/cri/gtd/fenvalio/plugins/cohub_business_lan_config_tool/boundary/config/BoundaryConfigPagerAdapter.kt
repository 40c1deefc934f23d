package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto

/**
 * ViewPager2 适配器：每页一台设备。
 *
 * 使用 FragmentStateAdapter，内部创建 [BoundaryConfigItemFragment] 实例。
 * 每台设备拥有独立的 Fragment 和 PageQuickBoundaryConfigOfSingle。
 *
 * @param fragment   宿主 Fragment。
 * @param allDevices 全量设备列表（含错误设备），用于页数统计和相邻页查找。
 */
class BoundaryConfigPagerAdapter(
    fragment: Fragment,
    private val allDevices: List<DevicePreviewItemDto>
) : FragmentStateAdapter(fragment) {

    /**
     * One page per device entry. The position becomes that fragment's device_index.
     */
    override fun getItemCount() = allDevices.size

    override fun createFragment(position: Int): Fragment =
        BoundaryConfigItemFragment.newInstance(position)

    /**
     * 查找指定方向上最近的可操作页面（跳过离线设备页）。
     *
     * @param fromPosition 当前页面索引
     * @param forward      true = 向后搜索，false = 向前搜索
     * @return 目标页面索引，若不存在可操作页则返回 null
     */
    fun findAdjacentOnlinePosition(fromPosition: Int, forward: Boolean): Int? {
        // Searches from the neighbour, never fromPosition itself. Only DEVICE_OFFLINE is skipped;
        // other error states count as operable. Example: [ok, offline, offline, ok] from 0 forward
        // gives 3, and from 0 backward gives null.
        val start = if (forward) fromPosition + 1 else fromPosition - 1
        var i = start
        while (i in allDevices.indices) {
            if (allDevices[i].itemState != BoundaryItemState.DEVICE_OFFLINE) {
                return i
            }
            if (forward) i++ else i--
        }
        return null
    }
}

/*
 * Tabbed form of the OSD detail screen: it loads the device list for the same page into the shared
 * view model, then builds one or two OsdConfigFragment pages in a ViewPager2 linked to a
 * TabLayout. The number of tabs comes from channelCount, which buildConfigPages takes from the
 * first device, so initData must run before initView. Each tab shows an OsdTabItemView, and
 * TabSelectionListener switches its colours when the selection changes.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdActivityConfigDetail2Binding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums.NativePageEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view.FragmentViewPagerAdapter
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view.OsdTabItemView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm.OsdSharedViewModel
import app.json.OsdLog
import osd.OsdDeviceDto
import resources2.ViewIds

class OsdConfigDetailActivity2 : BaseOsdActivity() {

    private lateinit var binding: OsdActivityConfigDetail2Binding

    /**
     * Stays 1 when no devices are parsed, which gives a single tab.
     */
    private var channelCount = 1

    override fun getTitleBarId(): Int = ViewIds.titleBar

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        binding = OsdActivityConfigDetail2Binding.inflate(layoutInflater)   // 使用 ViewBinding 的 inflate 方法
        setContentView(binding.root)
        initCustomTitleBar()
        // Runs after initData, so channelCount already holds the first device's value when the
        // tabs are counted.
        initView()
    }

    /**
     * Casts each tab's customView to OsdTabItemView. setTabCustomView gives every tab such a view,
     * so the cast holds for the tabs built here.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val tabItemView = tab.customView as OsdTabItemView
            tabItemView.setSelectedColor()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val tabItemView = tab.customView as OsdTabItemView
            tabItemView.setUnselectedColor()
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    private fun initData() {
        val osdDeviceDtoList = parseOsdDeviceInfo(NativePageEnum.QUICK_OSD_CONFIG_DETAIL_PAGE.pageName)
        if (!osdDeviceDtoList.isNullOrEmpty()) {
            buildConfigPages(osdDeviceDtoList)
        }
    }

    override fun exitPage() {
        finish()
    }

    private fun initView() {
        val adapter = FragmentViewPagerAdapter(this)
        val tabItemViews = mutableListOf<View>()

        // Tab 1
        val bundle0 = Bundle().apply { putInt("channel", 0) }
        // Each page gets its own fragment instance and learns its channel through the "channel"
        // argument: 0 here, 1 for the second tab.
        val fragment1 = OsdConfigFragment().apply { arguments = bundle0 }
        adapter.addFragment(fragment1)
        tabItemViews.add(OsdTabItemView(this, "Tab 1"))

        // Tab 2（通道数不少于 2 时添加）
        if (channelCount >= 2) {
            // Example: a first device with deviceChannelCount 4 gives two tabs, while 1 or 0 gives
            // just one. More than two channels never adds a third tab.
            val bundle1 = Bundle().apply { putInt("channel", 1) }
            val fragment2 = OsdConfigFragment().apply { arguments = bundle1 }
            adapter.addFragment(fragment2)
            tabItemViews.add(OsdTabItemView(this, "Tab 2"))
        }

        val viewPager = binding.vpOsdConfigDetail
        viewPager.adapter = adapter
        // With at most two pages, a limit of 1 keeps both fragments alive while the other one is
        // shown.
        viewPager.offscreenPageLimit = 1
        // Swiping is off, so pages change only through the tabs.
        viewPager.isUserInputEnabled = false
        viewPager.setCurrentItem(0, false)

        // TabLayout
        TabLayoutMediator(
            binding.tlOsdConfigDetail,
            viewPager,
            false,
            false
        ) { tab, position ->
            // 为当前 tab 设置自定义 view
            setTabCustomView(tabItemViews, tab, position)
        }.attach()

        binding.tlOsdConfigDetail.addOnTabSelectedListener(TabSelectionListener())
    }

    /**
     * position matches the adapter index, and tabItemViews got one view per added fragment in the
     * same order, so the index is always in range.
     */
    private fun setTabCustomView(tabItemViews: MutableList<View>, tab: TabLayout.Tab, position: Int) {
        tab.customView = tabItemViews[position]
    }

    private fun buildConfigPages(list: List<OsdDeviceDto>) {
        val newList = mutableListOf<DevicePreviewItemDto>()
        for (i in list.indices) {
            val osdDeviceDto = list[i]
            val parsedLoginHandle =
                OsdSharedViewModel.parseLong(osdDeviceDto.loginHandle)
            val dto = DevicePreviewItemDto(
                parsedLoginHandle,
                osdDeviceDto.loginErrorCode,
                osdDeviceDto.loginErrorMsg,
                osdDeviceDto.deviceIp,
                osdDeviceDto.deviceSubnetMask,
                osdDeviceDto.deviceGateway,
                osdDeviceDto.isDhcpEnable,
                osdDeviceDto.deviceMac,
                osdDeviceDto.deviceSn,
                osdDeviceDto.devicePort,
                osdDeviceDto.deviceName,
                osdDeviceDto.deviceType,
                osdDeviceDto.deviceDetailType,
                osdDeviceDto.deviceChannelCount,
                osdDeviceDto.userName,
                osdDeviceDto.password
            )
            osdDeviceDto.channelIndex?.let { channel ->
                dto.channel = channel
            }

            // Only the first device sets the tab count; the channel counts of later devices are
            // ignored.
            if (i == 0) {
                channelCount = osdDeviceDto.deviceChannelCount
            }

            newList.add(dto)
            OsdLog.debug(
                "OsdConfigDetailActivity2",
                "initConfigPageData: index=$i, channel=${dto.channel}, channelCount=$channelCount"
            )
        }

        viewModel.setNormalDeviceList(newList)
        viewModel.setLogoutInOsdEnabled(false)
        viewModel.setOsdLoggedOut(true)
    }
}

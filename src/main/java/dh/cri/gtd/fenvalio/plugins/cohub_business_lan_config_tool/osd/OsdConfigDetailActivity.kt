/*
 * Screen that reads the OSD device list handed to this page, turns each entry into a preview item
 * for the shared view model, and then shows one OsdConfigFragment. onCreate calls initData first,
 * so buildConfigPages fills the view model before the layout is inflated and the fragment is
 * added. exitPage just finishes the activity.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd

import android.os.Bundle
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdActivityConfigDetailBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums.NativePageEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm.OsdSharedViewModel
import app.json.OsdLog
import osd.OsdDeviceDto
import resources2.ViewIds

class OsdConfigDetailActivity : BaseOsdActivity() {

    private lateinit var binding: OsdActivityConfigDetailBinding

    override fun getTitleBarId(): Int = ViewIds.titleBar

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        binding = OsdActivityConfigDetailBinding.inflate(layoutInflater)   // 使用 ViewBinding 的 inflate 方法
        setContentView(binding.root)
        initCustomTitleBar()
        // The page's content is the OSD config of the device that initData handed to the view
        // model (single mode, as a row of the preview page opens it); its back ends in exitPage.
        if (savedInstanceState == null) {
            // This runs only on a fresh start. After recreation the fragment manager restores the
            // fragment it already holds, and replacing it again would build a second instance.
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.navHostFragmentContentMain, OsdConfigFragment())
                .commit()
        }
    }


    override fun exitPage() {
        finish()
    }

    private fun initData() {
        val osdDeviceDtoList = parseOsdDeviceInfo(NativePageEnum.QUICK_OSD_CONFIG_DETAIL_PAGE.pageName)
        // With a null or empty list the view model is left untouched and the page still opens.
        if (!osdDeviceDtoList.isNullOrEmpty()) {
            buildConfigPages(osdDeviceDtoList)
        }
    }

    private fun buildConfigPages(list: List<OsdDeviceDto>) {
        val newList = mutableListOf<DevicePreviewItemDto>()
        for (i in list.indices) {
            val osdDeviceDto = list[i]
            val parsedLoginHandle =
                OsdSharedViewModel.parseLong(osdDeviceDto.loginHandle)
            // Arguments are positional, so their order must match DevicePreviewItemDto's
            // constructor. Swapping two fields of the same type would still compile but would mix
            // up the data.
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
            // A null channelIndex keeps whatever channel the new preview item starts with.
            osdDeviceDto.channelIndex?.let { channel ->
                dto.channel = channel
            }
            newList.add(dto)

            OsdLog.debug("OsdConfigDetailActivity", "initConfigPageData: index=$i, channel=${dto.channel}")
        }

        // Runs once after the loop, so the view model gets the whole list in input order, followed
        // by the two logout flags.
        viewModel.setNormalDeviceList(newList)
        viewModel.setLogoutInOsdEnabled(false)
        viewModel.setOsdLoggedOut(true)
    }
}

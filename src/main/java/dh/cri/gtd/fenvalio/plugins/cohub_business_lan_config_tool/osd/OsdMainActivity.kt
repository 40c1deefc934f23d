/*
 * Hosts the OSD navigation screens. onCreate starts parsing the device info for the preview page
 * on the view model's IO launcher, then inflates the layout, sets up the custom title bar and
 * configures the maximum device count. exitPage returns to the home destination, or finishes the
 * activity when that destination is not on the back stack.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd

import android.os.Bundle
import androidx.navigation.findNavController
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdActivityMainBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums.NativePageEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.utils.DmssPlayHelper
import app.json.OsdLog
import resources2.ViewIds

class OsdMainActivity : BaseOsdActivity() {
    private lateinit var binding: OsdActivityMainBinding

    override fun getTitleBarId(): Int {
        return ViewIds.titleBar
    }

    private fun initData() {
        parseOsdDeviceInfo(NativePageEnum.QUICK_OSD_CONFIG_PREVIEW_PAGE.pageName)
    }

    override fun exitPage() {
        // popBackStack returns false when the home destination is not on the back stack, so the
        // activity finishes.
        if(!findNavController(ViewIds.navHostFragment).popBackStack(ViewIds.homeDestination, false)){
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched before the layout is set, and it runs on IO, so parsing can finish before or
        // after the view setup below.
        viewModel.launchWithIO { initData() }

        binding = OsdActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initCustomTitleBar()

        DmssPlayHelper.configureMaxDevices()

        OsdLog.debug(TAG, "onCreate: +++. ")
    }

    companion object {
        const val TAG = "OsdMainActivity"
    }
}

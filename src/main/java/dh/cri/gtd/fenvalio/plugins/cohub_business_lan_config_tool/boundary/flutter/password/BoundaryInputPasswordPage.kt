/*
 * Shows a native container page that embeds the Flutter password-input screen and hands it the
 * selected device's network and login details. setNetInformation fills flutterParams, and
 * onContainerReady passes that map to showFlutterPage with BoundaryFlutterInputPwdFragment as the
 * embedded fragment, so the details should be set before the container becomes ready. The embedded
 * fragment reports its height back through updateContainerHeight, and tapping the modify-password
 * area removes this page.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.password

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.BaseFlutterContainerFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.BoundaryModifyPasswordContainerBinding

import resources2.ViewIds

import app.netdevice.callback.DeviceEventListener

class BoundaryInputPasswordPage(flutterDataCallBack: DeviceEventListener) : BaseFlutterContainerFragment(flutterDataCallBack) {


    /**
     * Holds the view binding only while the view exists; it is cleared in onDestroyView so the
     * views are not kept after the view is destroyed.
     */
    private var _binding: BoundaryModifyPasswordContainerBinding? = null

    // 仅在 onCreateView 与 onDestroyView 之间可用
    private val binding get() = _binding!!

    /**
     * Refilled on each setNetInformation call, and this same map is handed to showFlutterPage.
     */
    private var flutterParams: HashMap<String, Any?> = hashMapOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        _binding = BoundaryModifyPasswordContainerBinding.inflate(inflater, container, false)
        Log.i(TAG, "onCreateView")
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    /**
     * 打印Flutter页面占位高度与容器当前高度
     */
    fun updateContainerHeight(pxHeight: Int) {

        // Only reads the container's current height and logs it next to the requested one; no
        // layout params are written. This throws if called outside the view's lifetime, because
        // binding asserts non-null.
        val layoutParams = binding.boundaryModifyPasswordContainer.layoutParams
        Log.i(
            TAG, "pxHeight:" + pxHeight + ", mHeight:" + layoutParams.height
        )
    }


    override fun onContainerReady() {
        // Reads binding, so this must run while the view exists; the click removes this page
        // through removeSelf.
        binding.modifyPasswordLayout.setOnClickListener {
            onModifyPasswordClicked()
        }
        // 展示Flutter页面
        showFlutterPage(
            FLUTTER_PAGE_NAME,
            BoundaryFlutterInputPwdFragment::class.java,
            flutterParams,
            ViewIds.flutterContainer
        )
    }


    private fun onModifyPasswordClicked() {
        removeSelf()
    }

    companion object {
        fun newInstance(flutterDataCallBack: DeviceEventListener): BoundaryInputPasswordPage {
            return BoundaryInputPasswordPage(flutterDataCallBack)
        }

        private const val FLUTTER_PAGE_NAME: String = "lan_config_tool_boundary_input_pwd_page"
        private const val TAG: String = "BoundaryInputPasswordPage"

    }

    fun setNetInformation(
        isDhcpEnable: Boolean,
        deviceIp: String,
        deviceSn: String,
        devicePort: Int,
        deviceName: String,
        deviceMac: String,
        deviceDetailType: String,
        loginHandle: String,
        deviceSubnetMask: String,
        deviceGateway: String,
        userName: String,
        password: String,
        channel: Int,
        deviceType: String,
        deviceChannelCount: Int
    ) {
        Log.i(TAG, "setNetInformation deviceIp:" + deviceIp)
        // Cleared first so no value from an earlier device survives. The keys are the parameter
        // names, and the Flutter page receives them exactly as written. Only the IP is logged.
        flutterParams.clear()
        flutterParams["isDhcpEnable"] = isDhcpEnable
        flutterParams["deviceIp"] = deviceIp
        flutterParams["deviceMac"] = deviceMac
        flutterParams["loginHandle"] = loginHandle
        flutterParams["deviceSubnetMask"] = deviceSubnetMask
        flutterParams["deviceSn"] = deviceSn
        flutterParams["devicePort"] = devicePort
        flutterParams["deviceName"] = deviceName
        flutterParams["deviceDetailType"] = deviceDetailType
        flutterParams["userName"] = userName
        flutterParams["channel"] = channel
        flutterParams["deviceGateway"] = deviceGateway
        flutterParams["deviceType"] = deviceType
        flutterParams["password"] = password
        flutterParams["deviceChannelCount"] = deviceChannelCount
    }

}

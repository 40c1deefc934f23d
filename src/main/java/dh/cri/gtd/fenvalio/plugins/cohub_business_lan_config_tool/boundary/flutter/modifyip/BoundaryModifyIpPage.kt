/*
 * Hosts the Flutter IP-editing page in a native fragment and carries the device network details it
 * opens with. A caller fills params through setNetInformation; onContainerReady then makes a tap
 * on the outer layout close the page and hands those params to showFlutterPage for
 * BoundaryFlutterModifyIpFragment in the modify-IP slot. The embedded Flutter fragment reports
 * heights back through updateContainerHeight. The binding is only valid between onCreateView and
 * onDestroyView.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.modifyip

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.BaseFlutterContainerFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.BoundaryModifyIpContainerBinding

import resources2.ViewIds

import app.netdevice.callback.DeviceEventListener

class BoundaryModifyIpPage(flutterDataCallBack: DeviceEventListener) :
    BaseFlutterContainerFragment(flutterDataCallBack) {

    private var _binding: BoundaryModifyIpContainerBinding? = null
    /**
     * Throws if read outside the view's lifetime, including from updateContainerHeight.
     */
    private val binding get() = _binding!!
    /**
     * Filled only by setNetInformation; whatever it holds when onContainerReady runs is what gets
     * passed to showFlutterPage, so set the data before the container is ready.
     */
    private val params: HashMap<String, Any> = hashMapOf()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = BoundaryModifyIpContainerBinding.inflate(inflater, container, false)
        Log.i("BoundaryModifyIpPage", "onCreateView")
        return binding.root
    }

    override fun onDestroyView() {
        // Dropped before super so the fragment stops holding the destroyed view tree.
        this._binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
    }

    override fun onContainerReady() {
        binding.modifyIpLayout.setOnClickListener {
            removeSelf()
        }
        showFlutterPage(
            "lan_config_tool_boundary_modify_ip_page",
            BoundaryFlutterModifyIpFragment::class.java,
            params,
            ViewIds.modifyIpFlutterContainer
        )

    }

    companion object {
        fun newInstance(flutterDataCallBack: DeviceEventListener): BoundaryModifyIpPage {
            return BoundaryModifyIpPage(flutterDataCallBack)
        }
    }

    fun updateContainerHeight(pxHeight: Int) {
        // Only logs the reported height beside the container's current layout height; the layout
        // itself is left unchanged.
        Log.i("BoundaryModifyIpPage", "pxHeight:$pxHeight, mHeight:${binding.boundaryModifyIpContainer.layoutParams.height}")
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
        deviceChannelCount: Int,
    ) {

        Log.i("BoundaryModifyIpPage", "setNetInformation deviceIp:$deviceIp")

        // Cleared first so a repeated call replaces all fifteen entries instead of merging with an
        // earlier device's values.
        params.clear()
        params["isDhcpEnable"] = isDhcpEnable
        params["deviceIp"] = deviceIp
        params["deviceMac"] = deviceMac
        params["loginHandle"] = loginHandle
        params["deviceSubnetMask"] = deviceSubnetMask
        params["deviceSn"] = deviceSn
        params["devicePort"] = devicePort
        params["deviceName"] = deviceName
        params["deviceDetailType"] = deviceDetailType
        params["userName"] = userName
        params["channel"] = channel
        params["deviceGateway"] = deviceGateway
        params["deviceType"] = deviceType
        params["password"] = password
        params["deviceChannelCount"] = deviceChannelCount

    }
}

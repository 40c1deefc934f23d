/*
 * Hosts a Flutter page for changing a device's network settings inside a native container view. A
 * caller fills the parameter map through setNetParams. When the view is created, showModifyIpPage
 * hands that map and the container's id to the base class's loadFlutterFragment. The view binding
 * exists only between onCreateView and onDestroyView. Tapping the modify-IP layout asks the base
 * class to remove this fragment.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.json.OsdLog
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdModifyNetContainerBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.BaseFlutterContainerFragment

/**
 * 原生修改设备网络信息页面
 */
class NativeModifyDeviceNetFragment(
    flutterDataCallBack: FlutterDataCallBack
) : BaseFlutterContainerFragment(flutterDataCallBack) {
    /**
     * Null outside the view's lifetime; binder force-unwraps it, so touching binder before
     * onCreateView or after onDestroyView throws.
     */
    private var binding: OsdModifyNetContainerBinding? = null
    private val binder get() = binding!!
    /**
     * Filled by setNetParams and passed to loadFlutterFragment; it is still empty if setNetParams
     * has not run before onViewCreated.
     */
    private var params = HashMap<String, Any>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = OsdModifyNetContainerBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        // Cleared before calling super so the fragment holds no reference to the destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.modifyIpLayout.setOnClickListener { onModifyIpClick(it) }
        OsdLog.info("NativeInputPasswordFragment", "NetFragment onViewCreated")
        showModifyIpPage()
    }

    private fun onModifyIpClick(view: View) {
        removeFromParent()
    }

    /**
     * 设置网络参数
     */
    fun setNetParams(isDhcpEnable: Boolean, deviceIp: String, deviceSn: String, devicePort: Int, deviceName: String, deviceMac: String, deviceDetailType: String, loginHandle: String, deviceSubnetMask: String, deviceGateway: String, userName: String, password: String, channel: Int, deviceType: String, deviceChannelCount: Int) {
        OsdLog.info("NativeInputPasswordFragment", "NetFragment deviceIp:$deviceIp")
        // Clearing first means every call rebuilds the map from scratch, with the same 15 keys
        // each time.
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

    /**
     * 显示Flutter 修改IP页面
     */
    fun showModifyIpPage() {
        // Reads binder, so it may only run while the view exists; onViewCreated calls it once with
        // the map as it stands at that moment.
        loadFlutterFragment(
            "lan_config_tool_modify_ip_page",
            FlutterModifyIPFragment::class.java,
            params,
            binder.modifyNetContainer.id
        )
    }

    companion object {
        /**
         * 创建修改网络信息Fragment
         */
        fun createFragment(flutterDataCallBack: FlutterDataCallBack): NativeModifyDeviceNetFragment {
            val fragment = NativeModifyDeviceNetFragment(flutterDataCallBack)
            return fragment
        }
    }
}

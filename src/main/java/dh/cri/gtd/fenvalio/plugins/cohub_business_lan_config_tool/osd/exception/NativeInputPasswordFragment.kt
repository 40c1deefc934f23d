/*
 * A native container that hosts the Flutter password-entry page and receives device details for
 * it. The host calls setNetInformation to fill params before the view is created. onViewCreated
 * then loads the page with those params into the inner container. FlutterInputPwdFragment and
 * FlutterForgetPwdFragment both look this fragment up by its simple class name and call
 * updateContainerHeight. A tap on the outer layout removes the container.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrevel.extensions.getClassSimpleName
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdModifyPasswordContainerBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.BaseFlutterContainerFragment
import app.json.OsdLog

class NativeInputPasswordFragment(flutterDataCallBack: FlutterDataCallBack) :
    BaseFlutterContainerFragment(flutterDataCallBack) {

    companion object {
        fun newInstance(flutterDataCallBack: FlutterDataCallBack): NativeInputPasswordFragment {
            return NativeInputPasswordFragment(flutterDataCallBack)
        }
    }

    private var _binding: OsdModifyPasswordContainerBinding? = null

    private val binding get() = _binding!!

    /**
     * The same map instance is handed to loadFlutterFragment in onViewCreated. It is filled only
     * by setNetInformation, so call that before the view is created.
     */
    private var params: HashMap<String, Any> = HashMap()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = OsdModifyPasswordContainerBinding.inflate(inflater, container, false)
        OsdLog.info("NativeInputPasswordFragment", "onCreateView")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun setupViews() {
        // Any tap on the outer layout removes the container.
        binding.modifyPasswordLayout.setOnClickListener { onModifyClick(it) }
        loadPasswordPage()
    }

    private fun onModifyClick(it: View?) {
        removeFromParent()
    }

    private fun loadPasswordPage() {
        loadFlutterFragment(
            "lan_config_tool_input_pwd_page",
            FlutterInputPwdFragment::class.java,
            params,
            binding.modifyPasswordContainer.id
        )
    }

    /**
     * Only logs the reported height next to the container's current layout height. For example, a
     * wrap_content container logs mHeight:-2 beside the pixel value, and no size is changed. The
     * method uses binding, so it throws if called after onDestroyView.
     */
    fun updateContainerHeight(
        pxHeight: Int
    ) {
        val mHeight = binding.modifyPasswordContainer.layoutParams.height
        OsdLog.info(
            "ModifyDevicePasswordFragment",
            "pxHeight:" + pxHeight + ", mHeight:" + mHeight
        )
    }

    /**
     * Clears params, then stores all 15 arguments, so no key is left over from an earlier call.
     * The isEnable argument is stored under the key "isDhcpEnable", and every other value keeps
     * its parameter name as the key. Values are stored unchanged, and only deviceIp is logged.
     */
    fun setNetInformation(
        isEnable: Boolean,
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
    ){
        OsdLog.info(Companion.getClassSimpleName(), "setNetInformation deviceIp:" + deviceIp)
        params.clear()
        params["isDhcpEnable"] = isEnable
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

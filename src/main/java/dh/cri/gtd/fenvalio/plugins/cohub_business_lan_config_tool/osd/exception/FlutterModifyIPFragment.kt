/*
 * A Flutter fragment on the modify-IP channel that takes NativeModifyDeviceNetFragment, found by
 * tag, as its container. Its updateContainerSize has an empty body, so height reports have no
 * effect.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.BaseFlutterFragment

class FlutterModifyIPFragment : BaseFlutterFragment() {

    companion object {

    }

    override fun getChannelName(): String {
        return "fragment_control_channel_modify_ip"
    }

    override fun prepareAttach() {
        containerFragment =
            activity?.supportFragmentManager!!.findFragmentByTag(NativeModifyDeviceNetFragment::class.java.simpleName) as? NativeModifyDeviceNetFragment
    }

    override fun updateContainerSize(
        pxHeight: Int?
    ) {

    }
}

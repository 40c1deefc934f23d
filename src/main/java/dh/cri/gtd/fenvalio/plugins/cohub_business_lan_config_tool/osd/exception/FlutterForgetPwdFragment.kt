/*
 * A Flutter fragment whose root view is made transparent, so the native container's layout shows
 * behind the Flutter page. It resolves NativeInputPasswordFragment by tag as its container and
 * forwards non-null height reports to it. It shares its channel name with FlutterInputPwdFragment.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.BaseFlutterFragment
import app.json.OsdLog

//为了使背景透明
class FlutterForgetPwdFragment : BaseFlutterFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requires the base class to return a view; a null result throws here.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        view.setBackgroundColor(Color.TRANSPARENT)
        return view
    }

    companion object {

    }

    override fun getChannelName(): String {
        return "fragment_control_channel_input_pwd"
    }

    override fun prepareAttach() {
        // Must run while attached, since a null activity makes the !! throw. The lookup yields
        // null when no fragment has that tag or the fragment has another type.
        containerFragment =
        activity?.supportFragmentManager!!.findFragmentByTag(NativeInputPasswordFragment::class.java.simpleName) as? NativeInputPasswordFragment
    }

    override fun updateContainerSize(
        pxHeight: Int?
    ) {
        if(containerFragment != null){
            val targetFragment = containerFragment as NativeInputPasswordFragment;
            OsdLog.info("FlutterForgetPwdFragment","updateFlutterContainerSize: fragment exist")
            // A null height is dropped without calling the container.
            pxHeight?.let { targetFragment.updateContainerHeight(it) }
        }else{
            OsdLog.info("FlutterForgetPwdFragment","updateFlutterContainerSize: fragment not exist")
        }
    }
}

/*
 * Supplies the Flutter fragment embedded by BoundaryModifyIpPage, with its own control channel,
 * and forwards height reports from Flutter to that host page, which it finds by tag when attached.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.modifyip

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.BaseFlutterFragment

class BoundaryFlutterModifyIpFragment : BaseFlutterFragment() {
    override fun getChannelName(): String {
        return "fragment_control_channel_boundary_modify_ip"
    }

    override fun updateContainerSize(pxHeight: Int?) {
            val fragment = containerFragment as? BoundaryModifyIpPage
        // Both checks matter: containerFragment stays null until onFragmentAttached finds the
        // host, and the reported height is nullable; either missing case only logs.
        if (fragment != null && pxHeight != null) {
            Log.i("Boundary.FlutterModifyIpFragment", "updateFlutterContainerSize: pxHeight=$pxHeight")
            fragment.updateContainerHeight(pxHeight)
        } else {
            Log.i("Boundary.FlutterModifyIpFragment", "updateFlutterContainerSize: fragment not exist")
        }
    }

    override fun onFragmentAttached() {
        // Manually associate containerFragment
        val fragmentTag = BoundaryModifyIpPage::class.java.simpleName
        // The tag must equal the host's simple class name; the !! throws with no activity, and a
        // tag matching nothing of this type gives null.
        containerFragment = activity?.supportFragmentManager!!.findFragmentByTag(fragmentTag) as? BoundaryModifyIpPage
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Transparent so the native container drawn behind stays visible.
        view?.setBackgroundColor(Color.TRANSPARENT)
        return view
    }

    companion object

}

/*
 * Supplies the Flutter fragment embedded by BoundaryCloudConfigPage: it names its own control
 * channel, ignores height reports from the Flutter side because the host page sets its own layout,
 * and links back to that host page when attached.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.cloudconfig

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.BaseFlutterFragment

class BoundaryFlutterCloudConfigFragment : BaseFlutterFragment() {
    override fun getChannelName(): String {
        return "fragment_control_channel_boundary_cloud_config"
    }

    override fun updateContainerSize(pxHeight: Int?) {
        Log.i("Boundary.FlutterCloudConfigFragment", "updateFlutterContainerSize: pxHeight=$pxHeight (not used, Native controls height)")
    }

    override fun onFragmentAttached() {
        // Manually associate containerFragment
        val fragmentTag = BoundaryCloudConfigPage::class.java.simpleName
        // Relies on the host being added under its simple class name as tag; the !! throws with no
        // activity, and a missing or mismatched tag leaves null.
        containerFragment = activity?.supportFragmentManager!!.findFragmentByTag(fragmentTag) as? BoundaryCloudConfigPage
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.setBackgroundColor(Color.TRANSPARENT)
        return view
    }

    companion object

}

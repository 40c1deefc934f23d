/*
 * Embeds the Flutter password-input screen and passes its size reports to the native page that
 * hosts it. Attaching looks up that page and stores it as containerFragment, which
 * updateContainerSize then uses.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.password

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.BaseFlutterFragment

class BoundaryFlutterInputPwdFragment : BaseFlutterFragment() {

    override fun onFragmentAttached() {
        // Finds the page only if it was added under a tag equal to its simple class name;
        // otherwise containerFragment becomes null.
        val fragment = activity?.supportFragmentManager!!.findFragmentByTag(
            BoundaryInputPasswordPage::class.java.simpleName
        )
        containerFragment = fragment as? BoundaryInputPasswordPage
    }

    override fun getChannelName(): String {
        return FLUTTER_FRAGMENT_CONTROL_CHANNEL_NAME
    }

    override fun updateContainerSize(pxHeight: Int?) {
        val fragment = containerFragment as? BoundaryInputPasswordPage
        // The same log line appears whether the page or the height is missing, and nothing is
        // forwarded in either case.
        if (fragment != null && pxHeight != null) {
            Log.i(TAG, "updateFlutterContainerSize: pxHeight=$pxHeight")
            fragment.updateContainerHeight(pxHeight)
        } else {
            Log.i(TAG, "updateFlutterContainerSize: fragment not exist")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Colour 0 is fully transparent, so the host layout shows through behind the Flutter view.
        rootView?.setBackgroundColor(0)
        return rootView
    }

    companion object {

        private const val TAG = "Boundary.FlutterInputPwdFragment"

        const val FLUTTER_FRAGMENT_CONTROL_CHANNEL_NAME: String =
            "fragment_control_channel_boundary_input_pwd"
    }
}

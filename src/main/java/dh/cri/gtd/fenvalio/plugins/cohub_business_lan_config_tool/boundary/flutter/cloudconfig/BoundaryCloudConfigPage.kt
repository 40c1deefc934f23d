/*
 * Hosts the Flutter cloud-configuration page in a native fragment: onCreateView inflates the
 * binding, onViewCreated moves the inner container halfway down the screen, and onContainerReady
 * makes a tap on the outer layout close the page, then has the base class show
 * BoundaryFlutterCloudConfigFragment in the cloud-config slot.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.cloudconfig

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.BaseFlutterContainerFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.BoundaryCloudConfigContainerBinding

import resources2.ViewIds

import app.netdevice.callback.DeviceEventListener

class BoundaryCloudConfigPage(flutterDataCallBack: DeviceEventListener) :
    BaseFlutterContainerFragment(flutterDataCallBack) {

    private var _binding: BoundaryCloudConfigContainerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Never written here, so showFlutterPage always gets an empty map.
     */
    private val params: HashMap<String, Any> = hashMapOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = BoundaryCloudConfigContainerBinding.inflate(inflater, container, false)
        Log.i("BoundaryCloudConfigPage", "onCreateView")
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding the destroyed view tree.
        this._binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val boundaryCloudConfigContainer = binding.boundaryCloudConfigContainer
        // Push the container down to the middle of the screen
        (boundaryCloudConfigContainer.layoutParams as? LinearLayout.LayoutParams)?.apply {

                // Half the display height, truncated: 2400 px gives a 1200 px margin; if the
                // params are not LinearLayout ones the safe cast skips the whole block.
                topMargin = (resources.displayMetrics.heightPixels * 0.5).toInt()

                // Reassigning makes the view lay out again with the new margin.
                boundaryCloudConfigContainer.layoutParams = this
            }
    }

    override fun onContainerReady() {
        binding.cloudConfigLayout.setOnClickListener {
            onCloseClicked(it)
        }
        showFlutterPage(
            "lan_config_tool_perimeter_cloud_config_dialog_page",
            BoundaryFlutterCloudConfigFragment::class.java,
            params,
            ViewIds.cloudConfigFlutterContainer
        )
    }

    private fun onCloseClicked(view: View) {
        removeSelf()

    }

    companion object {
        fun newInstance(flutterDataCallBack: DeviceEventListener): BoundaryCloudConfigPage {
            return BoundaryCloudConfigPage(flutterDataCallBack)
        }
    }
}

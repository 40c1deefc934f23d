/*
 * Hosts a Flutter topology page for the current site in this fragment's container. The Flutter
 * child is created only when none with its tag exists, so a recreated view keeps the restored
 * child instead of adding another.
 */
package com.zalletia.frame.ui.network

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.zalletia.frame.R
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.ui.base.FlutterUrlFragment

class NetworkTopologyFragment : BaseFrameFragment() {

    /**
     * This ViewModel is scoped to the activity, so its currentSiteId is shared with sibling
     * screens. It is read only once, when the child is built.
     */
    private val viewModel by activityViewModels<MainViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_network_topology, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The status bar is reapplied on every resume, not only on first display.
        setupStatusBar(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (childFragmentManager.findFragmentByTag("NetworkTopologyFragment") == null) {

            val topology = buildFlutterFragment(
                "ecloud://flutterPage/TopologyDetails", mapOf(
                    "siteId" to viewModel.currentSiteId,
                    "statusBarHeight" to 20.0,
                    FlutterUrlFragment.STATUE_BAR_COLOR to Color.WHITE
                )
            )

            childFragmentManager.beginTransaction()
                .replace(R.id.container, topology, "NetworkTopologyFragment")
                .commitAllowingStateLoss()
        }
    }
}

/*
 * Shows a Flutter page inside this fragment's child container, passing it the current site's id,
 * name and device count taken from the activity-scoped MainViewModel.
 */
package com.zalletia.frame.ui.network

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.zalletia.frame.R
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.base.BaseFrameFragment

class NetworkConfigFragment : BaseFrameFragment(){

    /**
     * Shared with the hosting activity and its other fragments, so the site read here is the one
     * the container fragment observes.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_network_config,container,false)


    override fun onResume() {
        super.onResume()
        setupStatusBar(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragment manager restores its fragments after recreation, so the tag check
        // keeps a second Flutter page from being added on top of the restored one.
        if (childFragmentManager.findFragmentByTag("NetworkTopologyFragment") == null){
            val site = viewModel.currentSite
            val networkConfigFragment = buildFlutterFragment("ecloud://flutterPage/SwitchNetworkConfigHomePage", mapOf(
                "siteId" to (site?.id ?: ""),
                "siteName" to (site?.name ?: ""),
                "deviceCount" to viewModel.getCurrentSiteDeviceCount()
            ))
            childFragmentManager.beginTransaction()
                .replace(R.id.container,networkConfigFragment,"NetworkTopologyFragment").commitAllowingStateLoss()
        }
    }

}

/*
 * Hosts a Flutter statistics page as a child fragment, passing the current site id from the
 * activity-scoped MainViewModel. The child is created only when no fragment with its tag exists
 * yet, so a restored instance is reused. The status bar is set up again on every resume.
 */
package com.zalletia.frame.ui.care

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.zalletia.frame.R
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.base.BaseFrameFragment

class CareStatisticFragment : BaseFrameFragment() {

    private val mainViewModel by activityViewModels<MainViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_care_statistic, container, false)
    }

    override fun onResume() {
        super.onResume()
        setupStatusBar(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flutterTag = "FlutterCareStatisticFragment"
        if (childFragmentManager.findFragmentByTag(flutterTag) == null) {
            val mainFragment = buildFlutterFragment(
                "ecloud://flutterPage/StatisticsIndexWidget", mapOf(
                    "siteId" to mainViewModel.currentSiteId))

            // commitAllowingStateLoss lets the commit go through even after state is saved, at the
            // cost of losing it if the state is restored.
            childFragmentManager.beginTransaction().replace(R.id.container, mainFragment, flutterTag)
                .commitAllowingStateLoss()
        }
    }

}

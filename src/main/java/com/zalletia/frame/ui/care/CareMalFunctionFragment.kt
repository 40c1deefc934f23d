/*
 * Hosts a Flutter pending-task page as a child fragment, passing the site id from the
 * activity-scoped MainViewModel. The child is added only when none exists under its tag, and a
 * FlutterBoost listener for the exception-status event asks MainViewModel to refresh message info.
 * The listener handle is kept so the fragment can remove it before registering again and when it
 * is destroyed.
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
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.ListenerRemover

class CareMalFunctionFragment : BaseFrameFragment() {

    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Holds the latest registration only; removing it before each new one keeps at most one
     * listener from this fragment active.
     */
    private var checkExceptionListenerRemover : ListenerRemover? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_care_malfunction, container, false)
    }

    override fun onDestroy() {
        checkExceptionListenerRemover?.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        setupStatusBar(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val malFunctionTag = "FlutterMalFunctionFragment"

        // After recreation the child fragment manager restores the tagged fragment, so this check
        // avoids adding a second Flutter page.
        if (childFragmentManager.findFragmentByTag(malFunctionTag) == null) {
            // The site id is read once here; a later change in MainViewModel is not sent to an
            // existing page.
            val fragment = buildFlutterFragment("ecloud://flutterPage/PendingTaskWidget", mapOf("siteId" to mainViewModel.currentSiteId))
            childFragmentManager.beginTransaction().replace(R.id.container, fragment, malFunctionTag).commitAllowingStateLoss()
        }
        // onViewCreated can run again on the same fragment instance, so the earlier listener is
        // removed before a new one is added.
        checkExceptionListenerRemover?.remove()
        checkExceptionListenerRemover = FlutterBoost.instance().addEventListener("checkExceptionStatusSuccess") { _ , _ ->
            mainViewModel.refreshMessageInfo()
        }
    }

}

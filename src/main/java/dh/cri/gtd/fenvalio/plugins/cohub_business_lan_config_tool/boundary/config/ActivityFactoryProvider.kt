/*
 * Lazily yields the host activity's default ViewModel factory for a fragment.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * ✅ 获取 ViewModelProvider Factory
 */
class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Throws if invoked before the fragment is attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

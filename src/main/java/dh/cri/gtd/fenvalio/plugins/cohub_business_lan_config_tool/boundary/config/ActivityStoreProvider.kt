/*
 * Lazily yields the host activity's ViewModelStore, for view models scoped to the activity.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * ✅ 获取 Activity ViewModelStore
 */
class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Throws if invoked while the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

/*
 * Base view model that also receives lifecycle callbacks through IViewModelLifecycle. onCreate
 * logs and then calls the onInit hook, which gives subclasses a setup point without overriding
 * onCreate. All callbacks after onStart are empty defaults for subclasses to override.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.bus.SingleLiveEvent
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.CHBLogUtil
import io.reactivex.rxjava3.disposables.Disposable

open class CHBBaseVM : ViewModel(), IViewModelLifecycle {

    val messageEvent = SingleLiveEvent<String>()

    open val visibility = MutableLiveData<Int>()

    val title = MutableLiveData<String>()

    private val disposables: HashMap<String, Pair<String, Disposable>> = HashMap()

    /**
     * Empty by default. It runs on every onCreate call, so its timing depends on whoever forwards
     * the lifecycle events.
     */
    protected open fun onInit() {}

    override fun onCreate() {
        CHBLogUtil.logDebug("ViewModel onCreate")
        onInit()
    }

    override fun onStart() {
        CHBLogUtil.logDebug("ViewModel onStart")
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {}

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {}
}

/*
 * Holds a loading dialog's text and visibility; updateMessage sets both, so null hides it and any
 * non-null text, even empty, shows it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.vm.components

import android.view.View
import androidx.lifecycle.MutableLiveData
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.viewmodel.CHBBaseFragmentVM

class LoadingDialogVM: CHBBaseFragmentVM() {
    val message = MutableLiveData<String>("")
    override val visibility = MutableLiveData<Int>(View.GONE)

    fun updateMessage(message: String?) {
        this.message.value = message
        visibility.value = if (message == null) View.GONE else View.VISIBLE
    }
}

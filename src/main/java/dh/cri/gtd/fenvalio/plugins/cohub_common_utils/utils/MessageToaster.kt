/*
 * Shows short user messages, either through the plugin initializer, which receives a gravity value
 * and the toast layout once when the object is first accessed, or as a plain Android toast.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import android.content.Context
import android.widget.Toast
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.R
import plugin.PluginInitializer

object MessageToaster {
    init {
        PluginInitializer.setGravity(17)
        PluginInitializer.setView(R.layout.toast_view)
    }

    fun showMessageCode(code : Int) {
        PluginInitializer.showRes(code)
    }

    fun showMessage(message : String) {
        PluginInitializer.showText(message)
    }

    fun showToast(context: Context, text : String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}

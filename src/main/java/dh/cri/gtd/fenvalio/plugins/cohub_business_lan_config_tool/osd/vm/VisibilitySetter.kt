/*
 * A function object that sets its view's visibility, treating null as VISIBLE.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm

import android.view.View

class VisibilitySetter(private val view: View) : (Int?) -> Unit {
    override fun invoke(visibility: Int?) {
        view.visibility = visibility ?: View.VISIBLE
    }
}

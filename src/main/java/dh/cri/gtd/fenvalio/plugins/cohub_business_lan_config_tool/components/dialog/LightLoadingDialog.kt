/*
 * A dialog fragment that inflates the light loading layout as its view. It passes the view to
 * initView before returning it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.components.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import res.LayoutIds

object LightLoadingDialog : DialogFragment() {

    private fun initView(view: View) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates into the supplied container and hands the result to initView before returning
        // it.
        val rootView = inflater.inflate(LayoutIds.chb_config_tool_light_loading_dialog, container, true)
        initView(rootView)
        return rootView
    }
}

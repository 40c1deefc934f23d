/*
 * A confirm bar with sure and cancel buttons and a divider, inflated into itself. It forwards
 * button clicks to callbacks supplied by its owner.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.LayoutTripwireConfirmBinding

class TripwireConfirmView(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {

    private val binding = LayoutTripwireConfirmBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Both callbacks start as no-ops. The listeners read the fields at click time, so a setter
     * called after init replaces the handler.
     */
    private var sureCallback: () -> Unit = {

    }

    private var cancelCallback: () -> Unit = {

    }

    init {
        binding.apply {

            sure.setOnClickListener {
                sureCallback()
            }

            cancel.setOnClickListener {
                cancelCallback()
            }

        }
    }

    /**
     * The divider is hidden and shown together with the sure button, so only cancel remains
     * visible.
     */
    fun hideSureButton() {
        binding.sure.visibility = View.GONE
        binding.divideLine.visibility = View.GONE
    }

    fun showSureButton() {
        binding.sure.visibility = View.VISIBLE
        binding.divideLine.visibility = View.VISIBLE
    }

    fun setOnCancelCallback(cancel: () -> Unit) {
        cancelCallback = cancel
    }

    fun setOnSureCalback(sure: () -> Unit) {
        sureCallback = sure
    }

}

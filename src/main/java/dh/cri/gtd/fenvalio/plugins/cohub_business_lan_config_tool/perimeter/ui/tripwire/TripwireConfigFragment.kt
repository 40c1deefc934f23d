/*
 * Shows a live preview for one tripwire device: onCreate turns the JSON string in the fragment
 * arguments back into a DevicePreviewItemDto, onCreateView inflates the binding, and onResume
 * hands that device to the preview widget. The device must be parsed before onResume, since the
 * widget reads its channel there.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.tripwire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.FragmentTripwireConfigBinding

class TripwireConfigFragment : Fragment() {
    private var binding: FragmentTripwireConfigBinding? = null
    /**
     * Set only when arguments exist; because it is lateinit, reading it before that, or when there
     * are no arguments, throws.
     */
    private lateinit var tripwireDevice: DevicePreviewItemDto

    companion object {
        private const val tripwireDeviceKey = "tripwireDevice"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            val deviceString = it.getString(tripwireDeviceKey)
            val gson = Gson()
            tripwireDevice = gson.fromJson(deviceString, DevicePreviewItemDto::class.java)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTripwireConfigBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the preview is set up again each time the fragment comes back
        // to the foreground.
        binding?.preview?.init(tripwireDevice.channel, this, 0)
        binding?.preview?.bindData(0, tripwireDevice, null, null)
    }
}

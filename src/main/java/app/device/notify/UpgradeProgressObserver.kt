/*
 * Forwards upgrade progress as Gson JSON to the device upgrade event channel. Each send runs on
 * the UI thread of the activity obtained from ActivityProvider, and the observer ID is a UUID
 * created on first request.
 */
package app.device.notify

import provider.ActivityProvider
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceUpgradeEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.UpgradeProgressDataDTO
import com.google.gson.Gson
import java.util.UUID

object UpgradeProgressObserver : Observer2<UpgradeProgressDataDTO> {

    val instance: UpgradeProgressObserver
        get() = this

    override fun getObserverId(): String {
        return sessionId!!
    }

    override fun update(data: UpgradeProgressDataDTO) {
        // If there is no activity binding or no activity, the update is dropped and nothing is
        // sent.
        val activity = ActivityProvider.getActivityBinding()?.activity
        // runOnUiThread sends at once when the caller is already on the UI thread, and otherwise
        // queues the send.
        activity?.runOnUiThread {
            sendUpgradeProgress(data)
        }
    }

    private fun sendUpgradeProgress(data: UpgradeProgressDataDTO) {
        DeviceUpgradeEventChannel.send(Gson().toJson(data).toString())
    }

    /**
     * Creates a UUID on first read and keeps it, so the observer ID stays the same for
     * registration and removal.
     */
    private var sessionId: String? = null
        get() {
            field?.let {
                return field
            }
            sessionId = UUID.randomUUID().toString()
            return sessionId
        }

}

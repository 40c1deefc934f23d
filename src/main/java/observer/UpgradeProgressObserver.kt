/*
 * Forwards upgrade progress as JSON over DeviceUpgradeEventChannel, sending on the UI thread of
 * the current activity.
 */
package observer

import com.google.gson.Gson
import provider.ActivityProvider
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceUpgradeEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.UpgradeProgressDataDTO
import java.util.UUID

object UpgradeProgressObserver : Observer2<UpgradeProgressDataDTO> {
    private var cachedId: String? = null

    /**
     * The UUID is created lazily, then reused on later calls as the registry key.
     */
    override fun getObserverId(): String {
        if (cachedId == null) {
            cachedId = UUID.randomUUID().toString()
        }
        return cachedId!!
    }

    override fun update(data: UpgradeProgressDataDTO) {
        // If no activity binding or activity is available, the update is dropped without being
        // sent.
        val safeActivity = ActivityProvider.getActivityBinding()?.activity
        safeActivity?.runOnUiThread {
            val json = Gson().toJson(data)
            DeviceUpgradeEventChannel.send(json.toString())
        }

    }
}

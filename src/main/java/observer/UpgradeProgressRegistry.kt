/*
 * Observer registry for upgrade progress data with no added behaviour.
 */
package observer

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.UpgradeProgressDataDTO

object UpgradeProgressRegistry :
    ObserverRegistry<UpgradeProgressDataDTO>()

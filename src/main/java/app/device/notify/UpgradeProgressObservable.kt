/*
 * Singleton observable for upgrade progress events, built on the shared locked registry.
 */
package app.device.notify

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.UpgradeProgressDataDTO

object UpgradeProgressObservable : Observable2<UpgradeProgressDataDTO>()

/*
 * Singleton observable for raw snapshot picture events, built on the shared locked registry.
 */
package app.device.notify

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.SnapPicInfoRawDO

object SnapPicObservable : Observable2<SnapPicInfoRawDO>()

/*
 * A mutable holder that pairs an attach handle with the SDK event info and the picture bytes,
 * whose nullable fields start empty.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common

import com.company.NetSDK.DEV_EVENT_SNAPMANUAL

class SnapPicInfoRawDO {
    var attachHandle: Long = 0

    var eventInfo: DEV_EVENT_SNAPMANUAL? = null

    var picData: ByteArray? = null
}

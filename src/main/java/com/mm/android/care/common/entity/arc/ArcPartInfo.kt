package com.mm.android.care.common.entity.arc

import com.mm.android.sassmodule.GetSmartDevInfo4Care
import java.io.Serializable

/**
 * An alarm hub's part (detector, keyboard, siren, relay...) and its settings, as
 * GetSmartDevInfo4Care.toArcPartInfo builds it from the cloud's reply.
 */
class ArcPartInfo : Serializable {
    /** The part's whole capability set, as JSON text. */
    var sensorCaps: String? = null
    var tamper: String? = null
    var fullDayAlarm: Boolean = false
    var externalSensorList: List<ExternalSensorBean>? = null
    var externalPowerSupply: ExternalPowerSupply? = null
    var movementDetected: MovementDetected? = null
    var recordEnable: Boolean = false
    var recordChannelsInfos: List<GetSmartDevInfo4Care.ResponseData.ResultsElement.RecordChannelsInfo>? = null
    var buttonElements: List<ButtonElement>? = null
}

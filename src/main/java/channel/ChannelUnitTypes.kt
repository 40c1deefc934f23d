package channel

import app.constants.ProtocolCodes

/** Unit types of a device's channels: "7" is a door unit, as ChannelEntity.isASCVTODoorChannel reads it. */
object ChannelUnitTypes {
    val doorUnitType: String get() = ProtocolCodes.sevenCode
}

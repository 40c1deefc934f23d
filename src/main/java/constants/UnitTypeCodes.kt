package constants

import app.constants.ProtocolCodes

/** Unit type codes of a channel, as strings like the channel's unitType. */
object UnitTypeCodes {
    val sevenCode: String get() = ProtocolCodes.sevenCode
}

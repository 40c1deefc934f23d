package alarm

/**
 * An alarm subsystem's settings as the app reads and writes them (CfgRenteRexInfoPartial's model).
 * The counts are kept as the device reports them, beside their lists.
 */
data class AlarmSubsystemModel(
    val enable: Boolean = false,
    val name: String = "",
    val zoneNum: Int = 0,
    val zoneList: List<Int> = emptyList(),
    val exZoneNum: Int = 0,
    val exZoneList: List<Int> = emptyList()
)

package app.constants

/**
 * Access sources of a device: how the signed-in account holds it. 0 (the entities' default) is a
 * device the account owns; 13 is a shared device, as DeviceEntity.onlyCallingPermission reads it.
 */
object AccessSourceHolder {
    const val Share = 13
    const val SmartPass = 20
    const val CloudLinkage = 21
    const val Caas = 22
    const val Talk = 23

    val caasAccessSource: Int get() = Caas

    @JvmStatic
    fun getShareAccessSource(): Int = Share

    @JvmStatic
    fun getSmartpssSource(): Int = SmartPass

    @JvmStatic
    fun cloudLinkageSource(): Int = CloudLinkage

    object AccessSource {
        @JvmStatic
        fun getSmartPassSource(): Int = SmartPass
    }
}

package constants

/** Flag tokens of a device's comma-separated ability list. */
object AbilityFlags {
    @JvmStatic
    fun deviceFlag(): String = "DeviceFlag"

    @JvmStatic
    fun checkBoxFlag(): String = "CheckBoxV2"
}

package constants

/** Keys of a shared device's permission string. */
object SharePermissionKeys {
    @JvmStatic
    fun sharePermission(): String = "SharePermission"
}

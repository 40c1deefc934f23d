package permission

import android.Manifest

/** Runtime permissions that a request asks for together. */
object PermissionGroups {
    @JvmField
    val CAMERA = arrayOf(Manifest.permission.CAMERA)
}

package permission

import android.Manifest

/** Runtime permissions that a request asks for together. */
object PermissionGroups {
    @JvmField
    val CAMERA = arrayOf(Manifest.permission.CAMERA)

    /** What adding a device asks for up front: the camera (QR code) and location (Wi-Fi name). */
    @JvmField
    val REQUIRED = arrayOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)

    /** What saving a snapshot or a recording asks for: the shared storage. */
    @JvmField
    val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

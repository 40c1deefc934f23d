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

    /** The shared storage as this Android asks for it: the media permissions from API 33 on. */
    @JvmStatic
    fun storagePermissions(): Array<String> = if (android.os.Build.VERSION.SDK_INT >= 33) {
        arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
    } else {
        STORAGE
    }

    /** What a talk asks for: the microphone. */
    @JvmStatic
    fun audioPermissions(): Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)
}

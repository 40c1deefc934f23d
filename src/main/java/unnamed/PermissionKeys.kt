/*
 * Holds permission names as string keys in a companion object; only the keys not marked private
 * can be read from outside the class.
 */
package unnamed

class PermissionKeys {
    companion object {
        private val calendarPermission = "calendar"
        val cameraPermission = "camera"
        private val contactsPermission = "contacts"
        val locationPermission = "location"
        val microphonePermission = "microphone"
        val phonePermission = "phone"
        private val sensorsPermission = "sensors"
        private val smsPermission = "sms"
        val storagePermission = "storage"
        val phoneStatePermission = "phone_state"
        val bleScanPermission = "ble_scan"
        val bleConnectPermission = "ble_connect"
    }
}

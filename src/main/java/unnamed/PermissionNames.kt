/*
 * Exposes short permission-group names through companion getters, with no instance state.
 */
package unnamed

class PermissionNames {
    companion object {
        /**
         * Each getter returns its private constant as is, so callers get the same string on every
         * call.
         */
        fun getBleConnectPermission(): String {
            return bleConnectPermission
        }

        fun getBleScanPermission(): String {
            return bleScanPermission
        }

        fun getCameraPermission(): String {
            return cameraPermission
        }

        fun getLocationPermission(): String {
            return locationPermission
        }

        fun getMicrophonePermission(): String {
            return microphonePermission
        }

        fun getPhonePermission(): String {
            return phonePermission
        }

        fun getPhoneStatePermission(): String {
            return phoneStatePermission
        }

        fun getStoragePermission(): String {
            return storagePermission
        }

        /**
         * These are short lowercase names, not the platform's android.permission strings.
         */
        private val calendarPermission: String = "calendar"
        private val cameraPermission: String = "camera"
        private val contactsPermission: String = "contacts"
        private val locationPermission: String = "location"
        private val microphonePermission: String = "microphone"
        private val phonePermission: String = "phone"
        private val sensorsPermission: String = "sensors"
        private val smsPermission: String = "sms"
        private val storagePermission: String = "storage"
        /**
         * Multi-word names use underscores, as in phone_state, ble_scan and ble_connect.
         */
        private val phoneStatePermission: String = "phone_state"
        private val bleScanPermission: String = "ble_scan"
        private val bleConnectPermission: String = "ble_connect"
    }

}

/*
 * Builds permission-to-group tables as layered maps. Each API level's function starts from the
 * level below and adds its own entries with map plus, so groupsForApiDefault holds every entry of
 * groupsForApi29, 30 and 31. No key is added twice, so a later level only adds entries and never
 * replaces a group. Every call builds new maps, and nothing is cached or shared between calls. A
 * permission that is not a key in the chosen map has no group there. specialPermissions is a
 * separate set that only partly overlaps the maps: SYSTEM_ALERT_WINDOW, WRITE_SETTINGS and
 * REQUEST_INSTALL_PACKAGES are in no map, while the other four have a group from some level on.
 */
package permissiondialog

import android.Manifest
import android.Manifest.permission_group

/**
 * The group of each runtime permission as Android gives it from API 29 on (below it the package
 * manager answers), and the special permissions that a request asks for apart.
 */
object PermissionGroups {

    /**
     * The base level holds 30 entries, and several permissions share one group: READ_CALENDAR and
     * WRITE_CALENDAR both give CALENDAR, so grouping by value yields one CALENDAR group for the
     * two. The later levels add 1, then 3, then 6 entries, so groupsForApi30 holds 31 entries,
     * groupsForApi31 holds 34 and groupsForApiDefault holds 40.
     */
    fun groupsForApi29(): Map<String, String> = mapOf(
        Manifest.permission.READ_CALENDAR to permission_group.CALENDAR,
        Manifest.permission.WRITE_CALENDAR to permission_group.CALENDAR,
        Manifest.permission.READ_CALL_LOG to permission_group.CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG to permission_group.CALL_LOG,
        Manifest.permission.PROCESS_OUTGOING_CALLS to permission_group.CALL_LOG,
        Manifest.permission.CAMERA to permission_group.CAMERA,
        Manifest.permission.READ_CONTACTS to permission_group.CONTACTS,
        Manifest.permission.WRITE_CONTACTS to permission_group.CONTACTS,
        Manifest.permission.GET_ACCOUNTS to permission_group.CONTACTS,
        Manifest.permission.ACCESS_FINE_LOCATION to permission_group.LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION to permission_group.LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION to permission_group.LOCATION,
        Manifest.permission.RECORD_AUDIO to permission_group.MICROPHONE,
        Manifest.permission.READ_PHONE_STATE to permission_group.PHONE,
        Manifest.permission.READ_PHONE_NUMBERS to permission_group.PHONE,
        Manifest.permission.CALL_PHONE to permission_group.PHONE,
        Manifest.permission.ANSWER_PHONE_CALLS to permission_group.PHONE,
        Manifest.permission.ADD_VOICEMAIL to permission_group.PHONE,
        Manifest.permission.USE_SIP to permission_group.PHONE,
        Manifest.permission.ACCEPT_HANDOVER to permission_group.PHONE,
        Manifest.permission.BODY_SENSORS to permission_group.SENSORS,
        Manifest.permission.ACTIVITY_RECOGNITION to permission_group.ACTIVITY_RECOGNITION,
        Manifest.permission.SEND_SMS to permission_group.SMS,
        Manifest.permission.RECEIVE_SMS to permission_group.SMS,
        Manifest.permission.READ_SMS to permission_group.SMS,
        Manifest.permission.RECEIVE_WAP_PUSH to permission_group.SMS,
        Manifest.permission.RECEIVE_MMS to permission_group.SMS,
        Manifest.permission.READ_EXTERNAL_STORAGE to permission_group.STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE to permission_group.STORAGE,
        Manifest.permission.ACCESS_MEDIA_LOCATION to permission_group.STORAGE
    )

    /** API 30 adds the all-files access to the storage group. */
    fun groupsForApi30(): Map<String, String> =
        groupsForApi29() + (Manifest.permission.MANAGE_EXTERNAL_STORAGE to permission_group.STORAGE)

    /** API 31 adds the Bluetooth permissions, in the nearby devices group. */
    fun groupsForApi31(): Map<String, String> = groupsForApi30() + mapOf(
        Manifest.permission.BLUETOOTH_SCAN to permission_group.NEARBY_DEVICES,
        Manifest.permission.BLUETOOTH_ADVERTISE to permission_group.NEARBY_DEVICES,
        Manifest.permission.BLUETOOTH_CONNECT to permission_group.NEARBY_DEVICES
    )

    /** From API 33 on: the media, notification, nearby Wi-Fi and background sensor permissions. */
    fun groupsForApiDefault(): Map<String, String> = groupsForApi31() + mapOf(
        Manifest.permission.READ_MEDIA_IMAGES to permission_group.READ_MEDIA_VISUAL,
        Manifest.permission.READ_MEDIA_VIDEO to permission_group.READ_MEDIA_VISUAL,
        Manifest.permission.READ_MEDIA_AUDIO to permission_group.READ_MEDIA_AURAL,
        Manifest.permission.POST_NOTIFICATIONS to permission_group.NOTIFICATIONS,
        Manifest.permission.NEARBY_WIFI_DEVICES to permission_group.NEARBY_DEVICES,
        Manifest.permission.BODY_SENSORS_BACKGROUND to permission_group.SENSORS
    )

    /** The permissions that the dialog shows a row for by name, with or without a group. */
    fun specialPermissions(): Set<String> = setOf(
        Manifest.permission.SYSTEM_ALERT_WINDOW,
        Manifest.permission.WRITE_SETTINGS,
        Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        Manifest.permission.REQUEST_INSTALL_PACKAGES,
        Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.BODY_SENSORS_BACKGROUND
    )
}

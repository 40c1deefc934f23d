/*
 * Six singleton tab destinations in a sealed hierarchy, so a when over them needs no else branch.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

sealed class TabDestination {
    object HomeTab : TabDestination()
    object MessageTab : TabDestination()
    object MeTab : TabDestination()
    object CameraTab : TabDestination()
    object DeviceTab : TabDestination()
    object SettingsTab : TabDestination()
}

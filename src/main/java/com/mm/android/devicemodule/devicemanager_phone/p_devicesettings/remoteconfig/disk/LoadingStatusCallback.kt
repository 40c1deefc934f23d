/*
 * Maps a (success, status, message) result onto one action of the storage activity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk

internal class LoadingStatusCallback(private val activity: StorageManagerActivity) :
        (Boolean, String?, String?) -> Unit {
    override fun invoke(success: Boolean, status: String?, message: String?) {
        when {
            // Failure is checked first, so a failed "initting" result still opens progress with
            // false and no message; a successful null status reloads.
            !success -> activity.launchProgressActivity(false, null)
            status == "initting" -> activity.launchProgressActivity(true, message)
            else -> activity.callReloadContent()
        }
    }
}

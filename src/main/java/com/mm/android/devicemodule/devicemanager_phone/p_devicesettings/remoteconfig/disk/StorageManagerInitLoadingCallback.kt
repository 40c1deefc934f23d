/*
 * Turns a (success, status, message) result into StorageManagerActivity updates: a failure
 * forwards no progress text, an "initting" status forwards the message as progress, and any other
 * status reloads the storage view.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk

import kotlin.jvm.functions.Function3

internal class StorageManagerInitLoadingCallback(
    private val activity: StorageManagerActivity
) : Function3<Boolean, String?, String?, Unit> {

    override operator fun invoke(success: Boolean, status: String?, message: String?) {
        val isInitializing: Boolean
        var percentMessage = message
        // A failure takes precedence even when the status reads "initting".
        when {
            !success -> {
                isInitializing = false
                percentMessage = null
            }
            "initting" == status -> isInitializing = true
            else -> {
                StorageManagerActivity.reloadStorageView(activity)
                return
            }
        }

        StorageManagerActivity.forwardStorageProgress(activity, isInitializing, percentMessage)
    }
}

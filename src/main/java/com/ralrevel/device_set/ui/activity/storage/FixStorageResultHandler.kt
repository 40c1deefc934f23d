package com.ralrevel.device_set.ui.activity.storage

/**
 * Stateless singleton, so one shared instance serves as every fix-result callback.
 */
object FixStorageResultHandler : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        // The result of the fix request is not handled.
    }
}

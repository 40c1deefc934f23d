/*
 * Reports false to the error callback, ignoring the exception, then hides the loading indicator.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

internal suspend fun SmbStorageManagerViewModel.configStorageRecordPlanErrorCallback(
    exception: Throwable, errorCallback: ((Boolean) -> Unit)?
) {
    errorCallback?.invoke(false)
    showLoading.postValue(false)
}

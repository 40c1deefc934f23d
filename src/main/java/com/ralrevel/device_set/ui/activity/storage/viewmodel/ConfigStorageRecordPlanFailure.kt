/*
 * Failure path of the record plan request: reports false, then clears the loading indicator.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

/**
 * 主线程：请求失败
 */
suspend fun configStorageRecordPlanFailure(
    throwable: Throwable?,
    callback: ((Boolean) -> Unit)?,
    viewModel: SmbStorageManagerViewModel
) {
    callback?.invoke(false)
    viewModel.showLoading.postValue(false)
}

/*
 * Lets dialog code run the activity view model's back-and-save step from the calling coroutine.
 */
package com.ralrevel.add_device.ui.result

internal suspend fun SmbLinkResultActivity.backAndSaveFromDialog() {
    mBaseViewModel.backAndSave()
}

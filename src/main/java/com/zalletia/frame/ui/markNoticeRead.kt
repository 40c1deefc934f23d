/*
 * Tells the server that a notice is read; failures are printed and never reach the caller.
 */
package com.zalletia.frame.ui

import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun MainViewModel.markNoticeReadRemotely(noticeId: String) {
    try {
        NetworkAdapter.getInstance().markNoticeRead(noticeId)
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
}

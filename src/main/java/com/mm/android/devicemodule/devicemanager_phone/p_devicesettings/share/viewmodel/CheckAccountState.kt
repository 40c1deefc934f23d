/*
 * Moves the account-state check onto Dispatchers.IO. The suspending invoke builds a
 * CheckAccountStateWorker from the accounts, area codes and view model, runs it, and suspends the
 * caller until it completes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description  校验账号状态
 */
internal class CheckAccountState(private val accounts: List<String>,
                                 private val areaCode: List<String>,
                                 private val viewModel: ShareDeviceViewModel
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        CheckAccountStateWorker(accounts,areaCode,viewModel)()
    }
}

/*
 * Fetches the data-migration check result from the network layer and returns null after logging
 * the message if the call throws anything.
 */
package com.zalletia.frame.ui

import logging.LoggerV2
import com.talberel.frame.autonet.mobilecommon2.bean.CareMigrationCheckResp
import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun checkDataMigrationResult() : CareMigrationCheckResp.DataBean? {
    return try {
        NetworkAdapter.getInstance().checkDataMigration()
    } catch (e: Throwable) {
        LoggerV2.log("MigrationCheck", "checkDataMigration exception: ${e.message}")
        null
    }
}

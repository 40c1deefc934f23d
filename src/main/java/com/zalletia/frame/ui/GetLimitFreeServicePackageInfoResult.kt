/*
 * Fetches the limited-free service package info, returning null if the request throws anything.
 */
package com.zalletia.frame.ui

import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun getLimitFreeServicePackageInfoResult() = try {
    NetworkAdapter.getInstance().getLimitFreeServicePackageInfo()
}catch (e: Throwable){
    e.printStackTrace()
    null
}

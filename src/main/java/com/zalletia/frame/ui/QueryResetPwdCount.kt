/*
 * Passes the type to NetworkAdapter's password reset time query and returns its response
 * unchanged; exceptions reach the caller.
 */
package com.zalletia.frame.ui

import com.talberel.frame.autonet.mobilecommon2.bean.QueryDevicePwdResetTimeResp
import com.mm.android.sassmodule.repo.network.NetworkAdapter

private suspend fun MainViewModel.queryResetPwdCount(type: Int): QueryDevicePwdResetTimeResp? {
        return NetworkAdapter.getInstance().queryDevicePwdResetTime(type)
    }

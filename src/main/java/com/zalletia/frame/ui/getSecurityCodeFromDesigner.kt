/*
 * Loads the designer auto-login URL on the IO dispatcher, then hands it to the callback in the
 * caller's context.
 */
package com.zalletia.frame.ui

import com.talberel.frame.autonet.mobilecommon2.bean.GetSecurityCodeFromDesignerResp
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.fetchSecurityCodeFromDesigner(callback: (url: String?) -> Unit) {
    val result: GetSecurityCodeFromDesignerResp? = withContext(Dispatchers.IO) {
        try {
            NetworkAdapter.getInstance().getSecurityCodeFromDesigner()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    val data = result?.data
    // The callback gets null unless the response exists, reports success and carries data, and the
    // URL it passes may itself be null.
    if (result != null && result.success && data != null) {
        callback.invoke(data.designerAutoLoginUrl)
    } else {
        callback.invoke(null)
    }
}

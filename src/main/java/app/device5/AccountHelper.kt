/*
 * Builds the current user's account id and maps room modes to numeric codes.
 */
package app.device5

import android.text.TextUtils
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.StringHelper
import com.mm.android.unifiedapimodule.ProviderManager

internal object AccountHelper {

    @JvmStatic
    fun getAccountId(): String {
        // The email is preferred. A phone number is used only when the email is null or empty, and
        // it gets the area code prefix: area code 86 and phone p give "86+p". If both are missing,
        // the !! throws a NullPointerException.
        var account: String? = ProviderManager.getAccountProvider().accountEmail
        if (TextUtils.isEmpty(account)) {
            account = ProviderManager.getAccountProvider().accountPhone
        }
        if (StringHelper.isPhone(account)) {
            account = "${ProviderManager.getAccountProvider().userInfo.areaCode}+$account"
        }
        LogUtil.d("flutter", "account = $account")
        return account!!
    }

    @JvmStatic
    fun roomModeToCode(roomMode: Int?): Int {
        // 0 maps to 0 and 1 maps to 2. Every other value, including null, maps to 1.
        return when(roomMode){
            0 -> 0
            1 -> 2
            else -> 1
        }
    }
}

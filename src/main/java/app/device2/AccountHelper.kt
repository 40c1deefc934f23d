package app.device2

import android.text.TextUtils
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.StringHelper
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * Returns the account e-mail, or the account phone when no e-mail is set;
 * a phone number is prefixed with its area code.
 */
fun getLoginAccount(): String {
    var email = ProviderManager.getAccountProvider().accountEmail
    if (TextUtils.isEmpty(email)) {
        email = ProviderManager.getAccountProvider().accountPhone
    }
    // The phone fallback passes through here too, so a phone number becomes "areaCode+number".
    if (StringHelper.isPhone(email)) {
        val areaCode = ProviderManager.getAccountProvider().userInfo.areaCode
        email = "$areaCode+$email"
    }
    LogUtil.d("flutter", "account = $email")
    // The non-null assertion throws when the e-mail is empty and no phone is returned.
    return email!!
}

/**
 * 0 stays 0 and 1 becomes 2. Null and every other value give 1.
 */
fun toRoomType(roomMode: Int?): Int {
    return when (roomMode) {
        0 -> 0
        1 -> 2
        else -> 1
    }
}

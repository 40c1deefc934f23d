/*
 * Result of a third-party login, built on DataInfo: validation, binding, error, token, username
 * and session values sit at the top level, and profile details sit in the nested serializable
 * LoginInfo. The extension in ThirdLoginUserInfoKt reads both levels to build a UniUserInfo.
 */
package com.mm.android.mobilecommon.entity.user

import com.mm.android.mobilecommon.entity.DataInfo
import java.io.Serializable

class ThirdLoginUserInfo : DataInfo() {

    var validationFlag: Boolean? = null

    var bindAccount: String? = null

    var verified: Boolean? = null

    var errorCode: Int? = null

    var token: String? = null

    var username: String? = null

    var sessionId: String? = null

    /**
     * Created eagerly, so the mapping extension can read its fields without null checks.
     */
    var loginInfo: LoginInfo = LoginInfo()

    class LoginInfo : Serializable {

        var type = 0

        var openUserId: String? = null

        var openUserToken: String? = null

        var thirdId: String? = null

        var hasPwd = false

        var avatarMD5: String? = null//md5

        var email: String? = null

        var phone: String? = null

        var nickname: String? = null

        var userId: Long = 0

        var areaCode: String? = null

        var country: String? = null

        var countryName: String? = null

        var entryUrl: String? = null

        var entryUrlV2: String? = null

        var avatarUrl: String? = null

        var config: String? = null

    }

    companion object {
        const val THIRD_ACCOUNT_USER_ID = 0
    }


}

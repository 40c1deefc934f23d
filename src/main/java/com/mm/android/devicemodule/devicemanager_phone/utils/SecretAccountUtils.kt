/*
 * Masks a user's login account for display: the email when present, otherwise the phone number,
 * using StringHelper's maskers. The two methods differ only in which phone masker they call.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import android.text.TextUtils

import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.utils.StringHelper

object SecretAccountUtils {
    @JvmStatic
    fun getSecretAccount(userInfo: UniUserInfo): String {
        val email = userInfo.loginEmail
        // A null or empty email falls through to the phone branch.
        return if (!TextUtils.isEmpty(email)) StringHelper.getSecretEmail(email)
        else StringHelper.getSecretPhone(userInfo.loginPhone)
    }

    /**
     * 不带地区号的隐码手机号
     */
    @JvmStatic
    fun getSecretAccountNoAreaCode(userInfo: UniUserInfo): String {
        val email = userInfo.loginEmail
        return if (!TextUtils.isEmpty(email)) StringHelper.getSecretEmail(email)
        else StringHelper.getSecretPhoneNoAreaCode(userInfo.loginPhone)
    }
}

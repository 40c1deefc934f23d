/*
 * Produces a masked login account for display: the email when it is non-empty, otherwise the
 * phone, with or without its area code depending on the method, with StringHelper doing the
 * masking.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import android.text.TextUtils
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.utils.StringHelper

object UserInfoUtils {
    /**
     * 获取登录账号,优先显示邮箱，其次显示手机（带区号）
     */
    @JvmStatic
    fun getSecretAccount(userInfo: UniUserInfo): String {
        val loginEmail = userInfo.loginEmail
        return if (!TextUtils.isEmpty(loginEmail)) {
            StringHelper.getSecretEmail(loginEmail)
        } else {
            // A null or empty email falls through to the phone, even when the phone is empty too.
            StringHelper.getSecretPhone(userInfo.loginPhone)
        }
    }

    /**
     * 获取登录账号,优先显示邮箱，其次显示手机（不带区号）
     */
    @JvmStatic
    fun getSecretAccountNoAreaCode(userInfo: UniUserInfo): String {
        val loginEmail = userInfo.loginEmail
        return if (!TextUtils.isEmpty(loginEmail)) {
            StringHelper.getSecretEmail(loginEmail)
        } else {
            StringHelper.getSecretPhoneNoAreaCode(userInfo.loginPhone)
        }
    }
}

/*
 * Picks a phone prefix and third-party login support from the country that the account provider
 * reports, and tells whether the logged-in account is a third-party one.
 */
package com.mm.android.mobilecommon.ext

import android.content.Context
import com.mm.android.unifiedapimodule.ProviderManager

private val supportList = listOf("TW","HK","MO","VN","TH","JP","MM","LA","KH","KR2","KR")

fun Context.getPhoneAreaCode(): String {
    // Only SA, KH, TH and VN map to a prefix; any other country gives an empty string.
    return when (ProviderManager.getAccountCustomProvider().getCountry(this)) {
        "SA" -> "+966"
        "KH" -> "+855"
        "TH" -> "+66"
        "VN" -> "+84"
        else -> ""
    }
}

fun getSupportList() = supportList

/**
 * 判断选择的国家是否出现第三方登录按钮
 */
fun isCountrySupportThirdLogin(country:String?) = supportList.contains(country)

/**
 * 判断选择的国家是否出现第三方登录按钮
 */
fun Context.isSelectedCountrySupportThirdLogin(): Boolean {
    return isCountrySupportThirdLogin(ProviderManager.getAccountCustomProvider().getCountry(this))
}

/**
 * 是否是第三方账号
 */
fun isThirdAccount(): Boolean{
    val pwd = ProviderManager.getAccountProvider().getLoginPassword() ?: ""
    val userInfo = ProviderManager.getAccountProvider().getUserInfo()
    // Counts as third-party when user info exists and a password is stored, but the userId is 0.
    return userInfo != null && pwd.isNotEmpty() && userInfo.userId == 0L
}

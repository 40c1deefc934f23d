/*
 * Copies a ThirdLoginUserInfo into a new UniUserInfo, taking the profile fields from the nested
 * LoginInfo, nickname into nickName and type into userType.
 */
@file:JvmName("ThirdLoginUserInfoKt")

package com.mm.android.mobilecommon.entity.user

fun ThirdLoginUserInfo.toUniUserInfo(): UniUserInfo = UniUserInfo().apply {
    // The label is needed because inside apply a bare name refers to the new UniUserInfo.
    username = this@toUniUserInfo.username
    token = this@toUniUserInfo.token
    sessionId = this@toUniUserInfo.sessionId
    userId = loginInfo.userId
    phone = loginInfo.phone
    areaCode = loginInfo.areaCode
    entryUrl = loginInfo.entryUrl
    country = loginInfo.country
    email = loginInfo.email
    nickName = loginInfo.nickname
    userType = loginInfo.type
    openUserId = loginInfo.openUserId
    openUserToken = loginInfo.openUserToken
    config = loginInfo.config
    thirdId = loginInfo.thirdId
}

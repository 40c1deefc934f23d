package com.mm.android.mobilecommon.entity.account

/**
 * A third-party sign-in provider (Facebook, Google, Line); each is one object of this type.
 */
interface IThirdPartyType

/*
 * Stateless singleton that serves as one IThirdPartyType value, equal only to itself.
 */
package com.mm.android.mobilecommon.entity.account

object FaceBook : IThirdPartyType

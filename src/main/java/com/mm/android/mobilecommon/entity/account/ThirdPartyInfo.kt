/*
 * Pairs a drawable resource ID with an IThirdPartyType; @Keep stops shrinkers removing the class.
 */
package com.mm.android.mobilecommon.entity.account

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class ThirdPartyInfo(@DrawableRes val drawable: Int, val type: IThirdPartyType)

package com.mm.android.mobilecommon.entity

import java.io.Serializable

/**
 * The app upgrade check's answer (the data of CheckAppUpgradeBy{Account,Country}Resp): whether an
 * upgrade is due, whether it is forced (upgradeType 1), its text, and the wait in seconds before
 * asking again, and the days between reminders of an upgrade that is not forced.
 */
data class AppUpgradeInfoV2(
    var needUpgrade: Boolean = false,
    var upgradeType: Int = 0,
    var textContent: String? = null,
    var countDownTime: Int? = null,
    var reminderFrequency: Int = 0
) : Serializable

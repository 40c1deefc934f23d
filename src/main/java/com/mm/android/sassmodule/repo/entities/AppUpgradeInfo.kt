/*
 * Holds whether an upgrade is needed or forced, its frequency and content.
 */
package com.mm.android.sassmodule.repo.entities

data class AppUpgradeInfo(
    val frequency: Int,
    val needUpgrade: Boolean,
    val forceUpdate:Boolean,
    val upgradeContent: String
)

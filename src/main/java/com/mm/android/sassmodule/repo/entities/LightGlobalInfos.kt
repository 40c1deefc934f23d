/*
 * Wraps a single enable flag, used as an element of
 * LightGlobalInfoAttenuationModeAreaArmModeResponse.
 */
package com.mm.android.sassmodule.repo.entities

data class LightGlobalInfos(
    val lightGlobalEnable: Boolean
)

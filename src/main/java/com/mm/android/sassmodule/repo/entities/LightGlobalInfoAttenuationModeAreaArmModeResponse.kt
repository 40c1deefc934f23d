/*
 * Pairs attenuation and status-check flags with a list of light enable flags.
 */
package com.mm.android.sassmodule.repo.entities

data class LightGlobalInfoAttenuationModeAreaArmModeResponse(
    val attenuationMode: Boolean,
    val systemStatusCheckEnable: Boolean,
    val lightGlobalInfos: List<LightGlobalInfos>
)

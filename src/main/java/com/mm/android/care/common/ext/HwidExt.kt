/*
 * Defines hardware ID constants and substring tests that flag IDs containing ARC3000H or ARC3800H.
 */
package com.mm.android.care.common.ext

const val ARC3000H = "ARC3000H"
const val ARC3800H = "ARC3800H"
const val IPC_L46_HWID = "IPC-WL46AP"
const val DB_DS21 = "IPC-WDS-S2-USA"
const val IPC_HY_FT121LD = "HY-FT121LD"
const val IPC_HY_SAV849HA = "HY-SAV849HA-G"
const val IPC_HY_SAV849HA_E = "HY-SAV849HA-E"
const val IPC_A42EN_S2_Cayenne = "IPC-A42EN-S2-Cayenne"

const val WEB_ASC_HWID = "ASC3202B"

/**
 * This is a substring match, so an ID with extra text around the marker still returns true.
 */
fun isARC3000H(hwId: String) = hwId.contains(ARC3000H)

fun isARC3800H(hwId: String) = hwId.contains(ARC3800H)

/*
 * Keeps fixed resource and value arrays and exposes them through maps keyed by tab index 0–3. The
 * maps hold references to these same arrays, so writing to an array fetched from a map changes it
 * for every other lookup that shares it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import hometab.DoorHandle
import hometab.TabRes

internal object TabResources {

    private val tabLabelRes = intArrayOf(
        DoorHandle.a,
        DoorHandle.m,
        DoorHandle.b,
    )

    /** JSON 文件名 */
    private val tabJsonFiles = arrayOf(
        "tab_home.json",
        "tab_message.json",
        "tab_me.json"
    )

    private val unselectedLabelRes = intArrayOf(
        TabRes.n, TabRes.p, TabRes.o
    )

    val selectedIconRes = intArrayOf(
        DoorHandle.l,
        DoorHandle.e,
        DoorHandle.h,
        DoorHandle.g
    )

    val unselectedIconRes = intArrayOf(
        TabRes.i,
        TabRes.e,
        TabRes.k,
        TabRes.g
    )

    val selectedLabelRes = intArrayOf(
        TabRes.h,
        TabRes.d,
        TabRes.j,
        TabRes.f
    )
    val selectedIconColors = intArrayOf(
        DoorHandle.l,
        DoorHandle.e,
        DoorHandle.h,
        DoorHandle.g
    )

    /**
     * Returned for tab 1 by sizesByTab.
     */
    val tabTextSizes = intArrayOf(
        17,
        20,
        23
    )

    private val messageColors = intArrayOf(
        TabRes.l,
        TabRes.p
    )

    private val meColors = intArrayOf(
        DoorHandle.f,
        DoorHandle.d,
        DoorHandle.c
    )

    private val settingsColors = intArrayOf(
        TabRes.m,
        TabRes.p
    )

    private val cameraColors = intArrayOf(
        TabRes.r,
        TabRes.q,
        TabRes.p
    )

    /**
     * Six entries, returned for tab 2 by sizesByTab.
     */
    val tabPaddings = intArrayOf(12, 19, 15, 5, 6, 24)

    private val deviceColors = intArrayOf(
        DoorHandle.g,
        DoorHandle.c
    )

    private val homeColors = intArrayOf(
        DoorHandle.e,
        DoorHandle.c
    )


    /**
     * Only keys 0–3 exist; any other index returns null from get.
     */
    val selectedIconsByTab: Map<Int, IntArray> = mapOf(
        0 to tabLabelRes,
        1 to homeColors,
        2 to meColors,
        3 to deviceColors
    )

    /**
     * Single entry, returned for tab 3 by sizesByTab.
     */
    val tabBadgeIds = intArrayOf(11)

    val colorsByTab: Map<Int, IntArray> = mapOf(
        0 to unselectedLabelRes,
        1 to messageColors,
        2 to cameraColors,
        3 to settingsColors
    )

    /**
     * Key 0 maps to an explicit null, so get(0) and get(99) both return null; use containsKey to
     * tell them apart.
     */
    val sizesByTab: Map<Int, IntArray?> = mapOf(
        0 to null,
        1 to tabTextSizes,
        2 to tabPaddings,
        3 to tabBadgeIds
    )

    /**
     * Only tab 0 has JSON file names; every other index yields null.
     */
    val jsonFilesByTab: Map<Int, Array<String>> = mapOf(
        0 to tabJsonFiles,
    )


}

/*
 * Holds fixed resource ids and asset file names for a four-page home screen. A caller looks up a
 * page index from 0 to 3 in one of the four maps and gets that page's arrays. The private arrays
 * are reached only through those maps. The public arrays of four entries are indexed by page
 * directly. All values are set when the object is first initialized.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import tabresources.TabIconRes
import tabresources.TabTextRes

// Resource arrays of the home pages; the maps below are keyed by page index
object HomeTabConfig {

    private val tabTitleIds = intArrayOf(
        TabIconRes.homeTabIcon,
        TabIconRes.messageTabIcon,
        TabIconRes.meTabIcon
    )

    private val tabSubtitleIds = intArrayOf(
        TabIconRes.secondPageTabIcon,
        TabIconRes.messageTabIcon
    )

    private val tabHintIds = intArrayOf(
        TabIconRes.thirdPageFirstTabIcon,
        TabIconRes.thirdPageSecondTabIcon,
        TabIconRes.messageTabIcon
    )

    private val tabBadgeIds = intArrayOf(
        TabTextRes.thirdPageFirstTabTitle,
        TabTextRes.thirdPageSecondTabTitle,
        TabTextRes.commonTabTitle
    )

    private val tabAnimationFiles = arrayOf(
        "tab_home.json",
        "tab_message.json",
        "tab_me.json"
    )

    private val tabActionIds = intArrayOf(
        TabTextRes.secondPageTitle,
        TabTextRes.commonTabTitle
    )

    private val tabUnselectedIds = intArrayOf(
        TabIconRes.fourthPageTabIcon,
        TabIconRes.messageTabIcon
    )

    private val tabSelectedIds = intArrayOf(
        TabTextRes.fourthPageTitle,
        TabTextRes.commonTabTitle
    )

    private val tabLabelIds = intArrayOf(
        TabTextRes.homeTabTitle,
        TabTextRes.messageTabTitle,
        TabTextRes.meTabTitle
    )


    /**
     * Has a single element, and tagsByPage returns this array for page 3.
     */
    @JvmField
    val tabPageIds = intArrayOf(
        11
    )

    @JvmField
    val tabIconsActive = intArrayOf(
        TabTextRes.firstPageTitle,
        TabTextRes.secondPageTitle,
        TabTextRes.thirdPageTitle,
        TabTextRes.fourthPageTitle

    )

    @JvmField
    val tabIconsNormal = intArrayOf(
        TabIconRes.firstPageIconNormal,
        TabIconRes.secondPageIconNormal,
        TabIconRes.thirdPageIconNormal,
        TabIconRes.fourthPageIconNormal
    )



    @JvmField
    val tabIconsAll = intArrayOf(
        TabTextRes.firstPageTitle,
        TabTextRes.secondPageTitle,
        TabTextRes.thirdPageTitle,
        TabTextRes.fourthPageTitle
    )

    @JvmField
    val tabIconsDisabled = intArrayOf(
        TabIconRes.firstPageIconDisabled,
        TabIconRes.secondPageIconDisabled,
        TabIconRes.thirdPageIconDisabled,
        TabIconRes.fourthPageIconDisabled
    )

    @JvmField
    val tabTagIds = intArrayOf(
        17,
        20,
        23
    )

    @JvmField
    val tabLayoutIds = intArrayOf(
        12,
        19,
        15,
        5,
        6,
        24
    )

    /**
     * For every page, this array and the one under the same key in titlesByPage have equal length
     * (3, 2, 3, 2 for pages 0 to 3). So position i in one pairs with position i in the other.
     */
    @JvmField
    val iconsByPage = mapOf(
        0 to tabLabelIds,
        1 to tabActionIds,
        2 to tabBadgeIds,
        3 to tabSelectedIds
    )

    @JvmField
    val titlesByPage = mapOf(
        0 to tabTitleIds,
        1 to tabSubtitleIds,
        2 to tabHintIds,
        3 to tabUnselectedIds
    )

    // Page 0 has no tags
    @JvmField
    val tagsByPage = mapOf(
        0 to null as IntArray?,
        1 to tabTagIds,
        2 to tabLayoutIds,
        3 to tabPageIds
    )

    /**
     * Only page 0 has an entry, so get(1) to get(3) return null. tagsByPage also returns null for
     * page 0, where null is the stored value. In both maps, containsKey is needed to tell a null
     * entry from a missing key.
     */
    @JvmField
    val animationsByPage = mapOf(
        0 to tabAnimationFiles
    )
}

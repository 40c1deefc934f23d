/*
 * Maps DataFinder event keys to the property keys grouped under them. The account event has one
 * property, the homepage event eleven and the site event thirteen. The maintenance and company
 * event keys have no entry, so looking them up returns null.
 */
package com.mm.android.care.common.eventtracking

/**
 * mapOf keeps the last pair for a repeated key, so the site key appears once and resolves to the
 * second list. Both site lists hold the same thirteen keys in the same order, so the result is
 * unchanged and the map's size is three.
 */
val DataFinderEventAndPropertyRelation = mapOf<String, List<String>>(
    //账号模块
    DataFinderEventKey.KEY_CARE_COMMON_ACCOUNT to listOf(
        DataFinderPropertyKey.KEY_CARE_COMMON_ACCOUNT_CERTING
    ),
    //首页模块
    DataFinderEventKey.KEY_CARE_COMMON_HOMEPAGE to listOf(
        DataFinderPropertyKey.KEY_CARE_COMMON_HOMEPAGE,
        DataFinderPropertyKey.KEY_CARE_COMMON_SITE,
        DataFinderPropertyKey.KEY_CARE_COMMON_TOOLS,
        DataFinderPropertyKey.KEY_CARE_COMMON_ALARM,
        DataFinderPropertyKey.KEY_CARE_COMMON_NETWORK,
        DataFinderPropertyKey.KEY_CARE_COMMON_MAINTENANCE,
        DataFinderPropertyKey.KEY_CARE_COMMON_VIDEOS,
        DataFinderPropertyKey.KEY_CARE_DEVICE_UNBINDING,
        DataFinderPropertyKey.KEY_CARE_DEVICE_FORGE_PASSWORD_XML,
        DataFinderPropertyKey.KEY_CARE_DEVICE_FORGE_PASSWORD_REMOTE,
        DataFinderPropertyKey.KEY_CARE_COMMON_AI_SUPPORT
    ),
    //空间列表
    DataFinderEventKey.KEY_CARE_COMMON_SITE to listOf(
        DataFinderPropertyKey.KEY_CARE_SITE_SELECT_ALLSITE,
        DataFinderPropertyKey.KEY_CARE_SITE_DELETE_SITE,
        DataFinderPropertyKey.KEY_CARE_SITE_SECURITY_COMPANY,
        DataFinderPropertyKey.KEY_CARE_SITE_DELIVER_DEVICE,
        DataFinderPropertyKey.KEY_CARE_SITE_LEND_DEVICE,
        DataFinderPropertyKey.KEY_CARE_SITE_ENTRUST_DEVICE,
        DataFinderPropertyKey.KEY_CARE_SITE_DEVICE_APPLY_PERMISSION,
        DataFinderPropertyKey.KEY_CARE_SITE_ADD_DEVICE_SN,
        DataFinderPropertyKey.KEY_CARE_SITE_ADD_DEVICE_LOCAL,
        DataFinderPropertyKey.KEY_CARE_SITE_LIST_MODEL,
        DataFinderPropertyKey.KEY_CARE_SITE_TOPOLOGY_MODEL,
        DataFinderPropertyKey.KEY_CARE_SITE_MOVE_DEVICE,
        DataFinderPropertyKey.KEY_CARE_SITE_DELETE_DEVICE,
        ),
    DataFinderEventKey.KEY_CARE_COMMON_SITE to listOf(
        DataFinderPropertyKey.KEY_CARE_SITE_SELECT_ALLSITE,
        DataFinderPropertyKey.KEY_CARE_SITE_DELETE_SITE,
        DataFinderPropertyKey.KEY_CARE_SITE_SECURITY_COMPANY,
        DataFinderPropertyKey.KEY_CARE_SITE_DELIVER_DEVICE,
        DataFinderPropertyKey.KEY_CARE_SITE_LEND_DEVICE,
        DataFinderPropertyKey.KEY_CARE_SITE_ENTRUST_DEVICE,
        DataFinderPropertyKey.KEY_CARE_SITE_DEVICE_APPLY_PERMISSION,
        DataFinderPropertyKey.KEY_CARE_SITE_ADD_DEVICE_SN,
        DataFinderPropertyKey.KEY_CARE_SITE_ADD_DEVICE_LOCAL,
        DataFinderPropertyKey.KEY_CARE_SITE_LIST_MODEL,
        DataFinderPropertyKey.KEY_CARE_SITE_TOPOLOGY_MODEL,
        DataFinderPropertyKey.KEY_CARE_SITE_MOVE_DEVICE,
        DataFinderPropertyKey.KEY_CARE_SITE_DELETE_DEVICE,
    )
)

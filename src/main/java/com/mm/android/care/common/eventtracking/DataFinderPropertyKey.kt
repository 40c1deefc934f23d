/*
 * Property key strings used in DataFinderEventAndPropertyRelation. They cover homepage entries,
 * device actions such as unbinding and password recovery, and site-page actions.
 */
package com.mm.android.care.common.eventtracking

object DataFinderPropertyKey {
    /**
     * The homepage, site and maintenance values equal the matching DataFinderEventKey strings. A
     * raw string alone therefore cannot tell an event key from a property key.
     */
    const val KEY_CARE_COMMON_HOMEPAGE = "care_common_homepage"
    const val KEY_CARE_COMMON_SITE = "care_common_site"
    const val KEY_CARE_COMMON_TOOLS = "care_common_tools"
    const val KEY_CARE_COMMON_ALARM = "care_common_alarm"
    const val KEY_CARE_COMMON_NETWORK = "care_common_network"
    const val KEY_CARE_COMMON_MAINTENANCE = "care_common_maintenance"
    const val KEY_CARE_COMMON_VIDEOS = "care_common_videos"
    const val KEY_CARE_COMMON_ACCOUNT_CERTING = "care_common_account_certing"
    const val KEY_CARE_DEVICE_UNBINDING = "care_device_unbinding"
    const val KEY_CARE_DEVICE_FORGE_PASSWORD_XML = "care_device_forge_password_xml"
    const val KEY_CARE_DEVICE_FORGE_PASSWORD_REMOTE = "care_device_forge_password_remote"
    
    /**
     * Upper-case letters are part of the value, and Kotlin string comparison is case-sensitive.
     */
    const val KEY_CARE_COMMON_AI_SUPPORT = "care_common_AI_support"

    /**
     * Site-page actions start here. The site event's list in the relation map holds all thirteen
     * of them.
     */
    const val KEY_CARE_SITE_DELETE_SITE = "care_site_delete_site"
    const val KEY_CARE_SITE_SELECT_ALLSITE = "care_site_select_allsite"
    const val KEY_CARE_SITE_SECURITY_COMPANY = "care_site_security_company"
    const val KEY_CARE_SITE_DELIVER_DEVICE = "care_site_deliver_device"
    const val KEY_CARE_SITE_LEND_DEVICE= "care_site_lend_device"
    const val KEY_CARE_SITE_ENTRUST_DEVICE = "care_site_entrust_device"
    const val KEY_CARE_SITE_DEVICE_APPLY_PERMISSION = "care_site_device_apply_permission"
    /**
     * As with the AI support key, "SN" stays upper-case in the stored value.
     */
    const val KEY_CARE_SITE_ADD_DEVICE_SN = "care_site_add_device_SN"
    const val KEY_CARE_SITE_ADD_DEVICE_LOCAL = "care_site_add_device_local"
    const val KEY_CARE_SITE_LIST_MODEL = "care_site_list_model"
    const val KEY_CARE_SITE_TOPOLOGY_MODEL = "care_site_topology_model"
    const val KEY_CARE_SITE_MOVE_DEVICE = "care_site_move_device"
    const val KEY_CARE_SITE_DELETE_DEVICE = "care_site_delete_device"
}

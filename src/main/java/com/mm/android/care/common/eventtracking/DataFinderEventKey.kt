/*
 * Event key strings for DataFinder tracking. DataFinderEventAndPropertyRelation has entries only
 * for homepage, account and site.
 */
package com.mm.android.care.common.eventtracking

object DataFinderEventKey {
    const val KEY_CARE_COMMON_HOMEPAGE = "care_common_homepage"
    const val KEY_CARE_COMMON_ACCOUNT = "care_common_account"
    const val KEY_CARE_COMMON_SITE = "care_common_site"
    const val KEY_CARE_COMMON_MAINTENANCE = "care_common_maintenance"
    const val KEY_CARE_COMMON_COMPANY = "care_common_company"
}

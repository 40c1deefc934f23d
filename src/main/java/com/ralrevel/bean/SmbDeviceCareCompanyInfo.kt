/*
 * Groups a device's service-company details; every property is nullable and defaults to null, so
 * any subset can be supplied by name.
 */
package com.ralrevel.bean

data class SmbDeviceCareCompanyInfo(
    val deviceId: String? = null,
    val companyId: String? = null,
    val companyName: String? = null,
    val companyAccount: String? = null,
    val companyLogo: String? = null,
    val companyAddress: String? = null,
    val companyPhone: String? = null,
    val logoColor: String? = null,
    val companyDesc: String? = null,
    val coBranding: Int? = null,
    val desc: String? = null,
)

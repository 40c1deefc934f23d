/*
 * Search parameters; keyword defaults to empty and companyId to zero.
 */
package com.mm.android.sassmodule.repo.network

class SiteReqParams(val keyword: String = "", val companyId: Long = 0L)

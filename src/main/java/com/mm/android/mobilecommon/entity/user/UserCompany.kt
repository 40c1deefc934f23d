/*
 * Serializable holder of the current company, the selected admin and owner companies, and the
 * admin and owner company lists, which default to empty.
 */
package com.mm.android.mobilecommon.entity.user

import java.io.Serializable

class UserCompany :Serializable {
    var currentCompanyInfo : UserCompanyInfo? = null;

    var selectAdminCompany : UserCompanyInfo? = null;

    var selectOwnerCompany : UserCompanyInfo? = null;

    var adminCompanyList : List<UserCompanyInfo> = ArrayList()

    var ownerCompanyList : List<UserCompanyInfo> = ArrayList()
}

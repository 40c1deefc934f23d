/*
 * Serializable company details whose string fields default to empty and whose nullable-int
 * identity array defaults to empty.
 */
package com.mm.android.mobilecommon.entity.user

import java.io.Serializable

class UserCompanyInfo : Serializable {
    var companyId : String? = ""

    var companyName : String?= ""

    var companyType : String?= ""

    var userType : String? = ""

    var companyPhone : String? = ""

    var timeZone : String? = ""

    var identityList : Array<Int?> = arrayOf()
}

/*
 * Serializable employee record of site, face URL, ID, sex, name, phone and company fields, all
 * nullable strings defaulting to empty.
 */
package com.mm.android.mobilecommon.entity.user

import java.io.Serializable

class UserEmployeeInfo : Serializable {
    var siteId : String? = ""
    var siteName : String? = ""
    var faceUrl : String? = ""
    var id : String? = ""
    var userSex : String? = ""
    var username : String? = ""
    var userPhone : String? = ""
    var companyName : String? = ""
    var companyId : String? = ""
}

/*
 * Mutable Serializable record of user organization fields; most default to null.
 */
package com.mm.android.mobilecommon.entity.user

import java.io.Serializable

class UserSiteInfo:Serializable {

    var companyId: String? = null
    var createBy: Int? = null
    var userStatus:Int = 0
    var createTime: String? = ""
    var id: String = ""
    var orgCode: String? = null
    var orgLevel: Int? = null
    var orgName: String? = null
    var orgType: Int? = null
    var parentId: Int? = null
    /**
     * Starts true unless set; its type is inferred as Boolean.
     */
    var appEnable = true
}

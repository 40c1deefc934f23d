/*
 * Mutable holder for one user account record, made up mostly of nullable strings plus two Boolean
 * flags.
 */
package app.user2

/**
 * Every parameter has a default, so an empty instance can be built and then filled in field by
 * field.
 */
data class UserInfo2(
    var companyId: String? = null,
    var companyName: String? = null,
    var id: String? = null,
    var name: String? = null,
    var username: String? = null,
    var telephone: String? = null,
    var validFlag: String? = null,
    var personId: String? = null,
    var personCode: String? = null,
    var photoPath: String? = null,
    var accountType: String? = null,
    var loginFirst: Boolean = false,
    var isWeixinBind: Boolean = false,
    var weiXinName: String? = null,
    var weiXinHeadUrl: String? = null,
    var country: String? = null
) {
    /**
     * Prints all sixteen properties in declaration order under the label UserInfo.
     */
    override fun toString(): String =
        "UserInfo(companyId=$companyId, companyName=$companyName, id=$id, name=$name, username=$username" +
            ", telephone=$telephone, validFlag=$validFlag, personId=$personId, personCode=$personCode, photoPath=$photoPath" +
            ", accountType=$accountType, loginFirst=$loginFirst, isWeixinBind=$isWeixinBind, weiXinName=$weiXinName" +
            ", weiXinHeadUrl=$weiXinHeadUrl, country=$country)"
}

/*
 * Immutable holder for a user's account, company, space and connection details; every field is
 * nullable and defaults to null. equals and hashCode are written out so that the areas array is
 * compared and hashed by its contents rather than by reference. This keeps the two consistent for
 * use in sets or as map keys. toString prints one labelled field per line.
 */
package app.user2

data class UserInfo(
    val companyId: String? = null,
    val companyName: String? = null,
    val loginName: String? = null,
    val telephone: String? = null,
    val personName: String? = null,
    val photoPath: String? = null,
    val password: String? = null,
    val userName: String? = null,
    val personId: String? = null,
    val areas: Array<String?>? = null,
    val orgCode: String? = null,
    val spaceUserName: String? = null,
    val spaceUserPhotoPath: String? = null,
    val isPersonalSpace: Boolean? = null,
    val isOnTeamSpace: Boolean? = null,
    val accountType: String? = null,
    val userId: String? = null,
    val salt: String? = null,
    val uniqueCode: String? = null,
    val ip: String? = null,
    val port: String? = null,
    val token: String? = null,
    val spaceName: String? = null // 空间名称
) {
    /**
     * Two instances are equal only when every property matches; areas counts as equal when both
     * are null or both hold the same elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (companyId != other.companyId) return false
        if (companyName != other.companyName) return false
        if (loginName != other.loginName) return false
        if (telephone != other.telephone) return false
        if (personName != other.personName) return false
        if (photoPath != other.photoPath) return false
        if (password != other.password) return false
        if (userName != other.userName) return false
        if (personId != other.personId) return false
        // contentEquals compares element by element; comparing arrays with != would compare
        // references, so two separate copies of the same area list would differ.
        if (!areas.contentEquals(other.areas)) return false
        if (orgCode != other.orgCode) return false
        if (spaceUserName != other.spaceUserName) return false
        if (spaceUserPhotoPath != other.spaceUserPhotoPath) return false
        if (isPersonalSpace != other.isPersonalSpace) return false
        if (isOnTeamSpace != other.isOnTeamSpace) return false
        if (accountType != other.accountType) return false
        if (userId != other.userId) return false
        if (salt != other.salt) return false
        if (uniqueCode != other.uniqueCode) return false
        if (ip != other.ip) return false
        if (port != other.port) return false
        if (token != other.token) return false
        if (spaceName != other.spaceName) return false

        return true
    }

    /**
     * Folds each property into the result with multiplier 31, in the same order as equals. Null
     * properties contribute 0 through Kotlin's nullable hashCode, so an instance with every field
     * null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = companyId?.hashCode() ?: 0
        result = 31 * result + companyName.hashCode()
        result = 31 * result + loginName.hashCode()
        result = 31 * result + telephone.hashCode()
        result = 31 * result + personName.hashCode()
        result = 31 * result + photoPath.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + personId.hashCode()
        // contentHashCode matches the contentEquals check, so equal area lists give equal hashes.
        result = 31 * result + areas.contentHashCode()
        result = 31 * result + orgCode.hashCode()
        result = 31 * result + spaceUserName.hashCode()
        result = 31 * result + spaceUserPhotoPath.hashCode()
        result = 31 * result + isPersonalSpace.hashCode()
        result = 31 * result + isOnTeamSpace.hashCode()
        result = 31 * result + accountType.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + salt.hashCode()
        result = 31 * result + uniqueCode.hashCode()
        result = 31 * result + ip.hashCode()
        result = 31 * result + port.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + spaceName.hashCode()
        return result
    }

    /**
     * Prints one "name: value" line per property, with null shown as "null". areas and userId are
     * left out, so two unequal instances can print the same text.
     */
    override fun toString(): String {
        return "companyId: $companyId\n" +
                "companyName: $companyName\n" +
                "loginName: $loginName\n" +
                "telephone: $telephone\n" +
                "personName: $personName\n" +
                "photoPath: $photoPath\n" +
                "password: $password\n" +
                "userName: $userName\n" +
                "personId: $personId\n" +
                "orgCode: $orgCode\n" +
                "spaceUserName: $spaceUserName\n" +
                "spaceName: $spaceName\n" +
                "spaceUserPhotoPath: $spaceUserPhotoPath\n" +
                "isPersonalSpace: $isPersonalSpace\n" +
                "isOnTeamSpace: $isOnTeamSpace\n" +
                "accountType: $accountType\n" +
                "salt: $salt\n" +
                "uniqueCode: $uniqueCode\n" +
                "ip: $ip\n" +
                "port: $port\n" +
                "token: $token\n"
    }
}

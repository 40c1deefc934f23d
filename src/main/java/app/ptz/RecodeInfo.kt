/*
 * Holds a stream type number, defaulting to 1. Equality, hash and string form depend on it alone,
 * and because it is mutable its hash can change.
 */
package app.ptz

/*** 码流信息*/
class RecodeInfo(
    nStreamType: Int = 1
) {
    /**
     * 码流类型
     */
    var nStreamType: Int = nStreamType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecodeInfo) return false
        if (this.nStreamType != other.nStreamType) return false
        return true
    }

    override fun hashCode(): Int {
        return this.nStreamType.hashCode()
    }

    override fun toString(): String {
        return "RecodeInfoDTO(nStreamType=${this.nStreamType})"
    }
}
